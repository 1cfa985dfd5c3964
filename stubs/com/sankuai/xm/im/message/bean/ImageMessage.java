// Stand-in for the IM SDK's image message (the maker's, not served).
package com.sankuai.xm.im.message.bean;

public class ImageMessage extends IMMessage {
}
