// Stand-in for Fragmentation's SupportFragment: a support Fragment that can take the back press.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
    /** True when this fragment consumed the back press; the default lets the host handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }
}
