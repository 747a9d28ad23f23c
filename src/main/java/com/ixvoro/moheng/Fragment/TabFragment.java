/*
 * Base fragment whose subclasses each supply their tab's title.
 */
package com.ixvoro.moheng.Fragment;

import android.support.v4.app.Fragment;

//四个fragment的父类（名字）
public abstract class TabFragment extends Fragment {

   abstract public String getFragmentTitle();
}
