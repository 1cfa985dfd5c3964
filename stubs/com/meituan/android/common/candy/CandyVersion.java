// Stand-in for the candy request-signing SDK's signature versions (the maker's security SDK, not served).
package com.meituan.android.common.candy;

public enum CandyVersion {
    Ver1_1
}
