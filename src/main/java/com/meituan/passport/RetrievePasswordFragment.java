package com.meituan.passport;

import android.support.v4.app.Fragment;

/**
 * Passport page; its flows are joined with its own issue.
 */
public class RetrievePasswordFragment extends Fragment {
}
