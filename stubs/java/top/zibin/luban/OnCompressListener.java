// Stand-in for Luban's top.zibin.luban.OnCompressListener (no registry serves it): told, on the
// main thread, when compression starts, the compressed file, or the failure.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
