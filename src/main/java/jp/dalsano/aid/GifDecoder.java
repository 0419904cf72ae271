/*
 * Decodes a GIF stream into bitmaps that each cover the whole logical screen, plus one delay per
 * frame. read checks the header, loads any global colour table, then walks the blocks. A graphic
 * control extension sets delay, disposal and transparency, and the next readImage uses them and
 * then resets them. readImage LZW-decodes the indices through decodePixels and paints them onto
 * the shared screen array, which is copied into a new Bitmap for each frame. Callers should check
 * status before using getFrameCount, getFrame or getDelay.
 */
package jp.dalsano.aid;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GIF (87a or 89a, animated or not) into whole frames, each drawn over the ones before
 * as the disposal methods say, and their delays in ms. status: 0 read, 1 not a valid GIF, 2 the
 * stream failed or ended early.
 */
class GifDecoder {
	/**
	 * Stays 0 until read has run, so it means success only after a call to read.
	 */
	int status;

	private final List<Bitmap> frames = new ArrayList<Bitmap>();

	private final List<Integer> delays = new ArrayList<Integer>();

	private InputStream in;

	private int width, height;

	/**
	 * screen is the canvas carried from frame to frame; globalTable stays null when the header
	 * sets no global table flag.
	 */
	private int[] globalTable, screen;

	// From the graphic control extension; it applies to the next image only.
	private int delay, dispose, transparent = -1;

	void read(InputStream input) {
		in = new BufferedInputStream(input);
		try {
			byte[] signature = readBytes(6);
			if (signature[0] != 'G' || signature[1] != 'I' || signature[2] != 'F') {
				status = 1;
				return;
			}
			width = readShort();
			height = readShort();
			int packed = readByte();
			readBytes(2); // background colour index and aspect ratio
			if ((packed & 0x80) != 0) {
				// The low three bits n give 2 << n entries: 7 gives 256, 0 gives 2.
				globalTable = readTable(2 << (packed & 7));
			}
			screen = new int[width * height];
			for (int block = readByte(); block != 0x3b; block = readByte()) {
				if (block == 0x2c) {
					readImage();
				} else if (block == 0x21) {
					readExtension();
				} else {
					status = 1;
					return;
				}
			}
			// A well-formed stream that holds no image block still counts as invalid.
			status = frames.isEmpty() ? 1 : 0;
		} catch (IOException e) {
			status = 2;
		} catch (RuntimeException e) {
			// Image geometry past the screen, or an image with no colour table, ends here as
			// status 1.
			status = 1;
		}
	}

	int getFrameCount() {
		return frames.size();
	}

	Bitmap getFrame(int index) {
		return frames.get(index);
	}

	int getDelay(int index) {
		return delays.get(index);
	}

	private int readByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	private int readShort() throws IOException {
		// Little-endian: the bytes 0x40, 0x01 give 320.
		return readByte() | (readByte() << 8);
	}

	private byte[] readBytes(int n) throws IOException {
		byte[] bytes = new byte[n];
		for (int i = 0; i < n; ++i) {
			bytes[i] = (byte) readByte();
		}
		return bytes;
	}

	// One data sub-block; empty at the terminator.
	private byte[] readBlock() throws IOException {
		return readBytes(readByte());
	}

	private int[] readTable(int size) throws IOException {
		int[] table = new int[size];
		for (int i = 0; i < size; ++i) {
			// Each entry gets full alpha; transparency is handled by skipping the index when
			// painting.
			table[i] = 0xff000000 | (readByte() << 16) | (readByte() << 8) | readByte();
		}
		return table;
	}

	private void readExtension() throws IOException {
		int label = readByte();
		byte[] block = readBlock();
		if (label == 0xf9 && block.length >= 4) {
			dispose = (block[0] >> 2) & 7;
			// The GIF delay is in hundredths of a second, so a stored 5 becomes 50 ms.
			delay = ((block[1] & 0xff) | ((block[2] & 0xff) << 8)) * 10;
			transparent = (block[0] & 1) != 0 ? block[3] & 0xff : -1;
		}
		// Skips the rest of the extension's sub-blocks up to the empty terminator, whatever the
		// label.
		while (block.length > 0) {
			block = readBlock();
		}
	}

	private void readImage() throws IOException {
		int ix = readShort(), iy = readShort(), iw = readShort(), ih = readShort();
		int packed = readByte();
		int[] table = (packed & 0x80) != 0 ? readTable(2 << (packed & 7)) : globalTable;
		boolean interlaced = (packed & 0x40) != 0;
		byte[] pixels = decodePixels(iw * ih);
		if (table == null) {
			throw new IllegalStateException("no colour table");
		}
		// Disposal 3 restores the canvas as it was before this image, so the copy must be taken
		// before painting.
		int[] previous = dispose == 3 ? screen.clone() : null;
		for (int row = 0; row < ih; ++row) {
			int y = iy + (interlaced ? interlacedLine(row, ih) : row);
			// Pixels outside the logical screen are clipped, not wrapped.
			for (int x = ix; (x < ix + iw) && (x < width) && (y < height); ++x) {
				int index = pixels[row * iw + x - ix] & 0xff;
				// A transparent index, or one past the table's end, leaves the earlier pixel
				// showing through.
				if (index != transparent && index < table.length) {
					screen[y * width + x] = table[index];
				}
			}
		}
		// The frame is captured before disposal runs, so it shows this image; disposal only
		// affects the following frames.
		frames.add(Bitmap.createBitmap(screen, width, height, Bitmap.Config.ARGB_8888));
		delays.add(delay);
		if (dispose == 2) {
			// Back to the (transparent) background.
			for (int y = iy; (y < iy + ih) && (y < height); ++y) {
				for (int x = ix; (x < ix + iw) && (x < width); ++x) {
					screen[y * width + x] = 0;
				}
			}
		} else if (dispose == 3) {
			screen = previous;
		}
		// Reset so that a later image without its own control extension gets no delay, no disposal
		// and no transparency.
		delay = 0;
		dispose = 0;
		transparent = -1;
	}

	// Interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th from 2,
	// every 2nd from 1.
	private static int interlacedLine(int row, int height) {
		int[] start = { 0, 4, 2, 1 }, step = { 8, 8, 4, 2 };
		for (int pass = 0; pass < 4; ++pass) {
			// Rows in this pass are ceil((height - start) / step); for height 10, rows 0-1 map to
			// 0 and 8, row 2 to 4, rows 3-4 to 2 and 6, and rows 5-9 to 1, 3, 5, 7, 9.
			int rows = (height - start[pass] + step[pass] - 1) / step[pass];
			if (row < rows) {
				return start[pass] + row * step[pass];
			}
			row -= rows;
		}
		return row;
	}

	// LZW with variable code width, starting at the minimum code size + 1, up to 12 bits.
	private byte[] decodePixels(int count) throws IOException {
		int minSize = readByte();
		// For a minimum code size of 2, clear is 4, end is 5 and the first free code is 6.
		int clear = 1 << minSize, end = clear + 1;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		// One slot more than the table, for the extra first byte added when a code is not yet
		// defined.
		byte[] stack = new byte[4097];
		for (int i = 0; i < clear; ++i) {
			suffix[i] = (byte) i;
		}
		byte[] pixels = new byte[count];
		int size = minSize + 1, next = clear + 2, old = -1, first = 0;
		int bits = 0, datum = 0, n = 0, pos = 0;
		byte[] block = readBlock();
		while (n < count) {
			while (bits < size) {
				if (pos == block.length) {
					block = readBlock();
					pos = 0;
					if (block.length == 0) {
						return pixels; // terminator read: short data, the rest stays index 0
					}
				}
				// Bytes are packed least significant bit first, so each new byte sits above the
				// bits already held.
				datum |= (block[pos++] & 0xff) << bits;
				bits += 8;
			}
			int code = datum & ((1 << size) - 1);
			datum >>>= size;
			bits -= size;
			if (code == clear) {
				size = minSize + 1;
				next = clear + 2;
				old = -1;
				continue;
			}
			if (code == end) {
				break;
			}
			// The first code after a clear is output directly and adds no table entry.
			if (old == -1) {
				pixels[n++] = suffix[code];
				old = first = code;
				continue;
			}
			int current = code, top = 0;
			// The code is not in the table yet, so its string is old's string followed by old's
			// first byte.
			if (code >= next) {
				stack[top++] = (byte) first;
				code = old;
			}
			while (code >= clear) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xff;
			stack[top++] = (byte) first;
			if (next < 4096) {
				prefix[next] = (short) old;
				suffix[next] = (byte) first;
				// The code width grows once next reaches 1 << size, up to 12 bits; at 4096 entries
				// the table stops growing.
				if ((++next == (1 << size)) && (size < 12)) {
					++size;
				}
			}
			// Output is cut off at count, and any surplus decoded pixels are dropped.
			while (top > 0 && n < count) {
				pixels[n++] = stack[--top];
			}
			old = current;
		}
		// Drains the remaining sub-blocks so the stream is left at the next block introducer.
		while (block.length > 0) {
			block = readBlock();
		}
		return pixels;
	}
}
