package com.ixvoro.moheng.Bean;

/**
 * The empty-record placeholder taken by MyAdapterRe.
 */
public class RecoundNull {
}
