/*
 * Wraps one FileWriter opened in the constructor; write sends text to it and close flushes and
 * releases it, with every I/O failure rethrown as an Error naming the file.
 */
package pt.elsanor.ci;

import java.io.File;
import java.io.FileWriter;

public class FileStream {
	private File file;
	private FileWriter fw;

	/**
	 * file to log
	 * 
	 * @param filename
	 */
	FileStream(final String filename) {
		try {
			this.file = new File(filename);
			// FileWriter truncates an existing file, so each instance starts from empty content.
			this.fw = new FileWriter(this.file);
		} catch (final Exception e) {
			throw new Error("Unable to create file " + filename + ".\n" + e);
		}
	}

	/**
	 * write message to file
	 * 
	 * @param msg
	 */
	void write(final String msg) {
		try {
			this.fw.write(msg);
		} catch (final Exception e) {
			throw new Error("Error writing to file " + this.file.getName() + ".\n" + e);
		}
	}

	/**
	 * close fileWriter
	 */
	void close() {
		try {
			if (this.fw != null) {
				this.fw.flush();
				this.fw.close();
			}
			this.fw = null;
		} catch (final Exception e) {
			throw new Error("Unable to close file " + this.file.getName() + ".\n" + e);
		}
	}
}
