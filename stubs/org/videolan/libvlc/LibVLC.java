// Stand-in for libvlc 2.x org.videolan.libvlc.LibVLC (served libvlc-all is native-only, other API): loads no native code.
package org.videolan.libvlc;

import java.util.ArrayList;

public class LibVLC {

    public LibVLC(ArrayList<String> options) {
    }

    public void release() {
    }
}
