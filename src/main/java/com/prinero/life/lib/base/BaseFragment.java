package com.prinero.life.lib.base;

import android.support.v4.app.Fragment;

/**
 * Common base of the library's fragments, so pagers can hold them as one list type.
 */
public class BaseFragment extends Fragment {
}
