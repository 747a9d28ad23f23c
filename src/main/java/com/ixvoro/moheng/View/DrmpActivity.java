package com.ixvoro.moheng.View;

/**
 * Hosts the energy screens (pick, rank, AR, rules) exactly as FrgActivity hosts its fragments.
 */
public class DrmpActivity extends FrgActivity {
}
