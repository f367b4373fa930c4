// Stand-in for Tencent YSDK (not served by any registry): the screen capturer YSDK asks before a share.
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;

public interface IScreenImageCapturer {
    Bitmap caputureImage();
}
