// Stand-in for the candy request-signing SDK's filter of the URLs it signs (the maker's security SDK,
// not served).
package com.meituan.android.common.candy;

public interface IWhiteListFilter {
}
