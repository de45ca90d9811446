/*
 * Loads and saves string-keyed preference maps as XML files in one directory, keeping one
 * in-memory object per file. getSharedPreferences maps a name to an .xml file, restores a leftover
 * .bak copy over it, parses it through XmlStore and caches the result. An Editor collects changes,
 * and its commit applies them to the shared map, rewrites the file and then tells registered
 * listeners which keys changed. The static LOCK guards the cache, backup restore and every commit,
 * while each preferences object and editor also locks on itself for its own map and pending
 * values. Each method first asks InstantFixClassMap for a replacement and, when one is returned,
 * forwards the call to it instead of running its own body.
 */
package com.ta.utdid2.storage;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * @category 获取xml数据
 */
public class PreferencesDirectory {
    /**
     * Global lock shared with Editor.commit via getLock; held while the cache is read or filled,
     * while a backup is moved back, and during each commit's in-memory update and disk write.
     */
    public static final Object LOCK = new Object();

    /**
     * One preferences object per file, keyed by the full .xml File; entries are only added in this
     * class, so repeat lookups for the same name return the same instance.
     */
    public HashMap<File, FileBackedPreferences> cache;
    public File dir;
    public final Object dirLock = new Object();

    public PreferencesDirectory(final String dir) {
        InstantFixClassMap.get(1041, 7120);
        cache = new HashMap<File, FileBackedPreferences>();
        // A null or empty path throws RuntimeException; the directory itself is neither created
        // nor checked here.
        if (dir == null || dir.length() <= 0) {
            throw new RuntimeException("Directory can not be empty");
        }
        this.dir = new File(dir);
    }

    private File childFile(final File parent, final String name) {
        final IncrementalChange change = InstantFixClassMap.get(1041, 7121);
        if (change != null) {
            return (File) change._access$dispatch(7121, this, parent, name);
        }
        // Names holding the platform separator are refused, so a preferences file can only sit
        // directly in the directory, never in a subfolder or outside it through a relative path.
        if (name.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException("File " + name + " contains a path separator");
        } else {
            return new File(parent, name);
        }
    }

    private File getDir() {
        final IncrementalChange change = InstantFixClassMap.get(1041, 7122);
        if (change != null) {
            return (File) change._access$dispatch(7122, this);
        }
        synchronized (this.dirLock) {
            return this.dir;
        }
    }

    private File fileFor(final String name) {
        final IncrementalChange change = InstantFixClassMap.get(1041, 7123);
        // For example, name "abc" with directory "/data/p" gives "/data/p/abc.xml", and its backup
        // becomes "/data/p/abc.xml.bak".
        return change != null ? (File) change._access$dispatch(7123, this, name)
                : this.childFile(this.getDir(), name + ".xml");
    }

    /**
     * Returns the cached object when it exists and has not been marked changed by a successful
     * commit; otherwise reads the file from disk. For a changed object the same instance is kept
     * and only its map is replaced, so references held by callers stay valid.
     */
    public FilePreferences getSharedPreferences(final String name, final int mode) {
        final IncrementalChange change = InstantFixClassMap.get(1041, 7124);
        if (change != null) {
            return (FilePreferences) change._access$dispatch(7124, this, name, mode);
        }
        final File file = this.fileFor(name);
        FileBackedPreferences fileBackedPreferences = null;
        synchronized (PreferencesDirectory.LOCK) {
            fileBackedPreferences = this.cache.get(file);
            // The lock is released before the disk read, so two threads can both load the same
            // file; the second cache lookup below keeps whichever instance reached the cache
            // first.
            if (fileBackedPreferences != null && !fileBackedPreferences.isChanged()) {
                return fileBackedPreferences;
            }
        }
        Map map = null;
        final File backupFile = backupFile(file);
        synchronized (PreferencesDirectory.LOCK) {
            // A leftover .bak means a write did not finish, since write deletes it only after a
            // full save, so the backup replaces the possibly partial main file before reading.
            if (backupFile.exists()) {
                file.delete();
                backupFile.renameTo(file);
            }
        }
        // A missing or unreadable file leaves map null.
        if (file.exists() && file.canRead()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                map = XmlStore.readMap(fileInputStream);
            } catch (XmlPullParserException e) {
                try {
                    fileInputStream.close();
                    fileInputStream = new FileInputStream(file);
                    final byte[] buffer = new byte[fileInputStream.available()];
                    fileInputStream.read(buffer);
                } catch (Exception ex) {

                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Throwable t) {

                        }
                    }
                }
            } catch (Exception ex2) {

            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable t2) {

                    }
                }
            }
        }
        // setMap ignores null, so a failed read keeps a reloaded instance's old values, while a
        // new instance starts with an empty map. The cache is checked again because another thread
        // may have inserted an instance while this thread read the file.
        synchronized (PreferencesDirectory.LOCK) {
            if (fileBackedPreferences != null) {
                fileBackedPreferences.setMap(map);
            } else {
                fileBackedPreferences = this.cache.get(file);
                if (fileBackedPreferences == null) {
                    fileBackedPreferences = new FileBackedPreferences(file, mode, map);
                    this.cache.put(file, fileBackedPreferences);
                }
            }
        }
        return fileBackedPreferences;
    }

    /**
     * The backup path is the main path with ".bak" appended, e.g. "abc.xml" becomes "abc.xml.bak".
     */
    private static File backupFile(final File file) {
        final IncrementalChange change = InstantFixClassMap.get(1041, 7125);

        return change != null ? (File) change._access$dispatch(7125, file)
                : new File(file.getPath() + ".bak");
    }

    /**
     * Public access to the same backup path, used by each FileBackedPreferences constructor.
     */
    public static File backupFor(final File file) {
        final IncrementalChange change = InstantFixClassMap.get(1041, 7126);
        return change != null ? (File) change._access$dispatch(7126, file) : backupFile(file);
    }

    /**
     * In-memory view of one XML file: reads come from map, and changes go through an Editor whose
     * commit rewrites the file.
     */
    public static final class FileBackedPreferences implements FilePreferences {
        public static final Object LOCK = new Object();
        public final File file;
        public final File backupFile;
        public final int mode;
        public Map map;
        /**
         * Set true after each successful commit; getSharedPreferences reloads from disk while it
         * is true.
         */
        public boolean changed;
        /**
         * Listener keys are held weakly, so a listener that nothing else references can drop out
         * of the set; only the keys are read.
         */
        public WeakHashMap<OnChangeListener, Object> listeners;

        /**
         * Static accessors used by Editor.commit to reach this object's map, its listeners and its
         * disk write.
         */
        public static Map getMap(final FileBackedPreferences fileBackedPreferences) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7117);
            return (change == null) ? fileBackedPreferences.map
                    : (Map) change._access$dispatch(7117, fileBackedPreferences);
        }

        public static WeakHashMap getListeners(
                final FileBackedPreferences fileBackedPreferences) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7116);
            return (WeakHashMap) ((change == null) ? fileBackedPreferences.listeners
                    : change._access$dispatch(7116, fileBackedPreferences));
        }

        public static boolean writeToDisk(
                final FileBackedPreferences fileBackedPreferences) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7118);
            return change != null
                    ? ((Boolean) change._access$dispatch(7118, fileBackedPreferences)).booleanValue()
                    : fileBackedPreferences.write();
        }

        public FileBackedPreferences(final File file, final int mode, final Map map) {
            InstantFixClassMap.get(1040, 7105);
            this.changed = false;
            this.file = file;
            this.backupFile = backupFor(file);
            this.mode = mode;
            // A null map, as after a missing or unparsable file, becomes an empty HashMap, so
            // readers never see a null map.
            this.map = ((map != null) ? map : new HashMap());
            this.listeners = new WeakHashMap<FilePreferences.OnChangeListener, Object>();
        }

        @Override
        public final boolean exists() {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7106);
            if (change != null) {
                return ((Boolean) change._access$dispatch(7106, this)).booleanValue();
            }
            // False when no file was given; otherwise checks the path on disk at call time.
            return (this.file != null) && new File(this.file.getAbsolutePath()).exists();
        }

        public final void setChanged(final boolean changed) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7107);
            if (change != null) {
                change._access$dispatch(7107, this, Boolean.valueOf(changed));
            } else {
                // changed is read and written under this object's monitor, the same one that
                // guards map.
                synchronized (this) {
                    this.changed = changed;
                }
            }
        }

        public final boolean isChanged() {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7108);
            if (change != null) {
                return ((Boolean) change._access$dispatch(7108, this)).booleanValue();
            }
            synchronized (this) {
                return this.changed;
            }
        }

        public final void setMap(final Map map) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7109);

            if (change != null) {
                change._access$dispatch(7109, this, map);
            } else {
                // A null map is ignored, keeping the current contents.
                if (map != null) {
                    synchronized (this) {
                        this.map = map;
                    }
                }
            }
        }

        @Override
        public final Map<String, ?> getAll() {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7110);
            if (change != null) {
                return (Map<String, ?>) change._access$dispatch(7110, this);
            }
            synchronized (this) {
                // Returns a copy taken under the lock, so later commits do not alter the map the
                // caller holds.
                return new HashMap<String, Object>(this.map);
            }
        }

        @Override
        public final String getString(final String key, final String defValue) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7111);
            if (change != null) {
                return (String) change._access$dispatch(7111, this, key, defValue);
            }
            synchronized (this) {
                // The stored value is cast directly, so a non-String under the key throws
                // ClassCastException rather than returning defValue; only a missing key or a null
                // value gives defValue.
                final String s = (String) this.map.get(key);
                return (s != null) ? s : defValue;
            }
        }

        @Override
        public final long getLong(final String key, final long defValue) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7112);
            if (change != null) {
                return ((Number) change._access$dispatch(7112, this, key, Long.valueOf(defValue)))
                        .longValue();
            }
            synchronized (this) {
                // Same for Long: a value stored by putInt is an Integer, so reading that key with
                // getLong throws ClassCastException.
                final Long n = (Long) this.map.get(key);
                return (n != null) ? n.longValue() : defValue;
            }
        }

        @Override
        public final FilePreferencesEditor edit() {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7113);
            // Each call returns a fresh Editor with no pending changes; changes from different
            // editors meet only at commit.
            return change != null ? (FilePreferencesEditor) change._access$dispatch(7113, this)
                    : new Editor();
        }

        private FileOutputStream openOutput(final File file) {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7114);

            if (change != null) {
                return (FileOutputStream) change._access$dispatch(7114, this, file);
            }

            // If opening fails, one missing parent directory level is created with mkdir and the
            // open is retried. mkdir also returns false when the directory already exists, so in
            // that case, or when the retry fails, null is returned and no exception escapes.
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException ex) {
                if (!file.getParentFile().mkdir()) {
                    return null;
                }
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException ignored) {
                    return null;
                }
            }
        }

        /**
         * Keeps a last good copy while writing: the current file is renamed to the backup, the map
         * is written to a new file, and the backup is deleted only after the stream closes without
         * error. Returns false if the rename, the open or the write fails.
         */
        private boolean write() {
            final IncrementalChange change = InstantFixClassMap.get(1040, 7115);

            if (change != null) {
                return ((Boolean) change._access$dispatch(7115, this)).booleanValue();
            }

            if (this.file.exists()) {
                // An existing backup is the older good copy from an earlier unfinished write, so
                // it is kept and the current file is discarded instead of overwriting the backup.
                if (!this.backupFile.exists()) {
                    if (!this.file.renameTo(this.backupFile)) {
                        return false;
                    }
                } else {
                    this.file.delete();
                }
            }
            try {
                final FileOutputStream openOutput = this.openOutput(this.file);
                if (openOutput != null) {
                    try {
                        XmlStore.writeMap(this.map, openOutput);
                    } finally {
                        openOutput.close();
                    }
                    this.backupFile.delete();
                    return true;
                }
                // When no stream could be opened the backup is left in place, so the next
                // getSharedPreferences load restores it.
                return false;
            } catch (Exception ex) {
                // A partial file is deleted after a failed write; the backup stays, so the next
                // load restores the previous contents.
                if (this.file.exists()) {
                    this.file.delete();
                }
                return false;
            }
        }

        /**
         * Collects pending changes for one FileBackedPreferences; nothing reaches the shared map
         * or the file until commit.
         */
        public final class Editor implements FilePreferencesEditor {
            /**
             * Pending values by key; a value that is the editor itself marks a removal.
             */
            public final Map<String, Object> values;
            /**
             * When set, the next commit empties the map before applying values.
             */
            public boolean cleared;

            public Editor() {
                InstantFixClassMap.get(1039, 7096);
                this.values = new HashMap<String, Object>();
                this.cleared = false;
            }

            @Override
            public final FilePreferencesEditor putString(final String key, final String value) {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7097);
                if (change != null) {
                    return (FilePreferencesEditor) change._access$dispatch(7097, this, key, value);
                }
                synchronized (this) {
                    this.values.put(key, value);
                    return this;
                }
            }

            @Override
            public final FilePreferencesEditor putInt(final String key, final int value) {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7098);
                if (change != null) {
                    return (FilePreferencesEditor) change._access$dispatch(7098, this, key, Integer.valueOf(value));
                }
                synchronized (this) {
                    this.values.put(key, Integer.valueOf(value));
                    return this;
                }
            }

            @Override
            public final FilePreferencesEditor putLong(final String key, final long value) {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7099);
                if (change != null) {
                    return (FilePreferencesEditor) change._access$dispatch(7099, this, key, Long.valueOf(value));
                }
                synchronized (this) {
                    this.values.put(key, value);
                    return this;
                }
            }

            @Override
            public final FilePreferencesEditor putFloat(final String key, final float value) {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7100);
                if (change != null) {
                    return (FilePreferencesEditor) change._access$dispatch(7100, this, key, Float.valueOf(value));
                }
                synchronized (this) {
                    this.values.put(key, value);
                    return this;
                }
            }

            @Override
            public final FilePreferencesEditor putBoolean(final String key, final boolean value) {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7101);
                if (change != null) {
                    return (FilePreferencesEditor) change
                            ._access$dispatch(7101, this, key, Boolean.valueOf(value));
                }
                synchronized (this) {
                    this.values.put(key, value);
                    return this;
                }
            }

            @Override
            public final FilePreferencesEditor remove(final String key) {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7102);
                if (change != null) {
                    return (FilePreferencesEditor) change._access$dispatch(7102, this, key);
                }
                synchronized (this) {
                    // the editor itself is stored as the marker for a removed key
                    this.values.put(key, this);
                    return this;
                }
            }

            @Override
            public final FilePreferencesEditor clear() {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7103);
                if (change != null) {
                    return (FilePreferencesEditor) change._access$dispatch(7103, this);
                }
                synchronized (this) {
                    // Only a flag: the map is emptied at commit, before the pending values are
                    // applied, so puts made in the same editor survive whether they came before or
                    // after clear().
                    this.cleared = true;
                    return this;
                }
            }

            @Override
            public final boolean commit() {
                final IncrementalChange change = InstantFixClassMap.get(1039, 7104);
                if (change != null) {
                    return ((Boolean) change._access$dispatch(7104, this)).booleanValue();
                }
                List<String> list = null;
                Set<OnChangeListener> set = null;
                boolean b = false;
                boolean b2 = false;
                synchronized (PreferencesDirectory.getLock()) {
                    // The listener set is copied under the lock so later registrations do not
                    // affect this round of calls; with no listeners, keys are not recorded.
                    if (FileBackedPreferences.getListeners(FileBackedPreferences.this).size() > 0) {
                        b = true;
                    } else {
                        b = false;
                    }
                    if (b) {
                        list = new ArrayList<String>();
                        set = new HashSet<OnChangeListener>(FileBackedPreferences.getListeners(FileBackedPreferences.this).keySet());
                    }
                    synchronized (this) {
                      synchronized (FileBackedPreferences.this) {
                        if (this.cleared) {
                            // For example, clear() then putString("a", "1") leaves a map holding
                            // only "a".
                            FileBackedPreferences.getMap(FileBackedPreferences.this).clear();
                            this.cleared = false;
                        }
                        for (final Map.Entry<String, Object> entry : this.values.entrySet()) {
                            final String key = entry.getKey();
                            final Object value = entry.getValue();
                            // An identity check against the editor marks a remove(); other values,
                            // including null, are put as given.
                            if (value == this) {
                                FileBackedPreferences.getMap(FileBackedPreferences.this).remove(key);
                            } else {
                                FileBackedPreferences.getMap(FileBackedPreferences.this).put(key, value);
                            }
                            if (b) {
                                list.add(key);
                            }
                        }
                        // Pending values are dropped after applying, so the editor can be reused
                        // and a second commit does not reapply them.
                        this.values.clear();
                      }
                    }
                    // The file is written while the global lock is still held, so no other commit
                    // or cache lookup runs during the write.
                    b2 = FileBackedPreferences.writeToDisk(FileBackedPreferences.this);
                    if (b2) {
                        FileBackedPreferences.this.setChanged(true);
                    }
                }
                // Listeners are notified even when the write failed, since the map has already
                // changed in memory. Keys come in reverse of the HashMap iteration order, and
                // every listener is called once per key.
                if (b) {
                    for (int i = list.size() - 1; i >= 0; --i) {
                        final String s2 = list.get(i);
                        for (final OnChangeListener onChangeListener : set) {
                            if (onChangeListener != null) {
                                onChangeListener.onChanged(FileBackedPreferences.this, s2);
                            }
                        }
                    }
                }
                return b2;
            }
        }
    }

    /**
     * Returns the shared LOCK used by getSharedPreferences and commit.
     */
    public static Object getLock() {
        final IncrementalChange change = InstantFixClassMap.get(1041, 7127);
        return (change == null) ? PreferencesDirectory.LOCK : change._access$dispatch(7127);
    }

}
