/*
 * Stores byte payloads as separate files in one directory and prunes the earliest-listed files
 * when the count reaches maxFiles. write marks each new file in pendingFiles until StreamWriter's
 * completion listener runs, so listFiles hides files still being written. Subclasses supply the
 * name prefix and suffix, and results reach the caller only through the optional Callback.
 */
package io.presage.core;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public abstract class FileCache {

	public File directory;
	private int maxFiles;
	/**
	 * Files whose write has not completed; because listFiles filters these out, pruning never
	 * deletes them.
	 */
	ArrayList<File> pendingFiles;

	public FileCache(File fileDirectory) throws IOException {
		if (fileDirectory == null) {
			throw new IOException();
		}

		if (!fileDirectory.exists() && !fileDirectory.mkdirs()) {
			throw new IOException();
		}

		directory = fileDirectory;
		maxFiles = 10;
		pendingFiles = new ArrayList<>();
	}

	public interface Callback {
		public void onSuccess();

		public void onFailure();
	}

	public final File[] listFiles(boolean newestFirst) {
		// Files still being written are left out of the listing
		FileFilter fileFilter = new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return !pendingFiles.contains(pathname);
			}
		};

		File[] files = directory.listFiles(fileFilter);
		// File.listFiles returns null when the directory cannot be read, so callers get an empty
		// array instead.
		if (files == null) {
			return new File[0];
		}

		FileUtils.sort(files, newestFirst);

		return files;
	}

	static void notifyFailure(Callback callback) {
		if (callback != null) {
			callback.onFailure();
		}
	}

	protected abstract String getFilePrefix();

	protected abstract String getFileSuffix();


	private void removeOldFiles() {
		File[] files = listFiles(false);
		int nbFiles = files.length;



		// Deletes leading entries until maxFiles - 1 remain, leaving room for the next file; with
		// maxFiles 10 and 12 files, len is 12 - 9 = 3.
		for (int i = 0, len = Math.max(0, nbFiles - (maxFiles - 1)); i < len; i++) {
			File file = files[i];
			FileUtils.delete(file);

		}

	}

	public final void write(final Header header, final byte[] data, final Callback callback) {
		try {
			// Null or empty data, or a folder already at FileUtils.MAX_SIZE, is reported as a
			// failure and nothing is written.
			if (data != null && data.length != 0 && FileUtils.getFolderSize(directory) < FileUtils.MAX_SIZE) {
			File[] files = listFiles(false);
			if (files != null && files.length >= maxFiles) {
				removeOldFiles();
			}

				final File file = new File(directory, getFilePrefix() + System.currentTimeMillis() + getFileSuffix());
				pendingFiles.add(file);


					new StreamWriter(new FileOutputStream(file, true), true, new StreamWriter.CompletionListener() {
						@Override
						public void onCompletion(boolean success, Exception e) {

							// Unmarking the file first makes it visible to listing and pruning,
							// whether the write succeeded or not.
							pendingFiles.remove(file);

							if (success) {
								if (callback != null) {
									callback.onSuccess();
								}
							} else {
								notifyFailure(callback);
							}
						}
					}).write(header, false, new byte[][]{data});
			} else {
				notifyFailure(callback);
			}

		} catch(Exception exception){
			notifyFailure(callback);
		}

	}

}
