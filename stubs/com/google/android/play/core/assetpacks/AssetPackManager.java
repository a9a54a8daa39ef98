// Stand-in for Play Asset Delivery's AssetPackManager. Nothing is downloaded and there is no
// network: a pack is the app's own asset folder named after it, and fetch copies that folder into
// app storage (files/assetpacks/<pack>), reporting DOWNLOADING then COMPLETED to the registered
// listeners on the main looper. A pack the app does not hold reports FAILED.
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AssetPackManager {
    /** errorCode() of a FAILED pack that the app's assets do not hold. */
    public static final int ERROR_PACK_UNAVAILABLE = -1;
    /** errorCode() of a FAILED pack whose copy could not be written. */
    public static final int ERROR_COPY_FAILED = -2;

    final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /** Packs being copied now, with their latest state. */
    private final Map<String, AssetPackState> copying = new ConcurrentHashMap<>();

    AssetPackManager(Context applicationContext) {
        this.context = applicationContext;
    }

    private File packDir(String pack) {
        return new File(new File(context.getFilesDir(), "assetpacks"), pack);
    }

    /** Null until the pack has been copied (by this run or an earlier one). */
    public AssetPackLocation getPackLocation(String pack) {
        File dir = packDir(pack);
        return dir.isDirectory() ? new AssetPackLocation(dir.getAbsolutePath()) : null;
    }

    public Task<AssetPackStates> getPackStates(List<String> packs) {
        Map<String, AssetPackState> states = new HashMap<>();
        for (String pack : packs) {
            states.put(pack, currentState(pack));
        }
        return Tasks.forResult(new AssetPackStates(states));
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Copies each pack that is not there yet, on a background thread. */
    public Task<AssetPackStates> fetch(List<String> packs) {
        TaskCompletionSource<AssetPackStates> result = new TaskCompletionSource<>();
        List<String> names = new ArrayList<>(packs);
        new Thread(() -> {
            Map<String, AssetPackState> states = new HashMap<>();
            for (String pack : names) {
                states.put(pack, fetchPack(pack));
            }
            result.setResult(new AssetPackStates(states));
        }, "asset-pack-copy").start();
        return result.getTask();
    }

    /** A local copy never needs mobile data, so the confirmation is granted at once. */
    public Task<Integer> showCellularDataConfirmation(Activity activity) {
        return Tasks.forResult(Activity.RESULT_OK);
    }

    private AssetPackState currentState(String pack) {
        AssetPackState inProgress = copying.get(pack);
        if (inProgress != null) {
            return inProgress;
        }
        File dir = packDir(pack);
        if (dir.isDirectory()) {
            long size = sizeOf(dir);
            return new AssetPackState(pack, AssetPackStatus.COMPLETED, 0, size, size);
        }
        if (listAssets(pack).isEmpty()) {
            return new AssetPackState(pack, AssetPackStatus.FAILED, ERROR_PACK_UNAVAILABLE, 0, 0);
        }
        return new AssetPackState(pack, AssetPackStatus.NOT_INSTALLED, 0, 0, 0);
    }

    /** Synchronized so that two fetches of one pack copy it once. */
    private synchronized AssetPackState fetchPack(String pack) {
        AssetPackState state = currentState(pack);
        if (state.status() == AssetPackStatus.NOT_INSTALLED) {
            List<String> files = listAssets(pack);
            File tmp = new File(packDir(pack).getParentFile(), "." + pack + ".part");
            try {
                long total = 0;
                for (String file : files) {
                    total += assetLength(file);
                }
                long done = 0;
                report(progress(pack, done, total));
                deleteRecursively(tmp);
                for (String file : files) {
                    done += copyAsset(file, new File(tmp, file.substring(pack.length() + 1)));
                    report(progress(pack, done, total));
                }
                if (!tmp.renameTo(packDir(pack))) {
                    throw new IOException("Cannot move " + tmp + " to " + packDir(pack));
                }
                state = new AssetPackState(pack, AssetPackStatus.COMPLETED, 0, total, total);
            } catch (IOException e) {
                deleteRecursively(tmp);
                state = new AssetPackState(pack, AssetPackStatus.FAILED, ERROR_COPY_FAILED, 0, 0);
            } finally {
                copying.remove(pack);
            }
        }
        report(state);
        return state;
    }

    private AssetPackState progress(String pack, long done, long total) {
        AssetPackState state = new AssetPackState(pack, AssetPackStatus.DOWNLOADING, 0, done, total);
        copying.put(pack, state);
        return state;
    }

    private void report(AssetPackState state) {
        mainHandler.post(() -> {
            for (AssetPackStateUpdateListener listener : listeners) {
                listener.onStateUpdate(state);
            }
        });
    }

    /** Asset paths of all files under the asset folder dir (empty if there is none). */
    private List<String> listAssets(String dir) {
        List<String> files = new ArrayList<>();
        try {
            String[] children = context.getAssets().list(dir);
            if (children != null) {
                for (String child : children) {
                    String path = dir + "/" + child;
                    List<String> below = listAssets(path);
                    if (below.isEmpty()) {
                        files.add(path);
                    } else {
                        files.addAll(below);
                    }
                }
            }
        } catch (IOException ignored) {
            // Not a folder: no files below it.
        }
        return files;
    }

    private long assetLength(String path) throws IOException {
        long length = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = context.getAssets().open(path)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                length += n;
            }
        }
        return length;
    }

    private long copyAsset(String path, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        long length = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = context.getAssets().open(path);
             OutputStream out = new FileOutputStream(target)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                length += n;
            }
        }
        return length;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
