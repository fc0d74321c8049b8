/*
 * Keeps the most recent ints in a fixed-capacity circular array and returns the last n values,
 * oldest first, optionally padded at the front with -1.
 */
package de.misanor.rtrmobile;

public class RingBuffer {
	private int buffer[];
	private int capacity;
	private int index;
	private int length;

	public RingBuffer(int bufferCapacity) {
		this.index = 0;
		this.length = 0;
		this.capacity = bufferCapacity;
		this.buffer = new int[this.capacity];
	}

	public void add(int o) {
		// index is the next write slot; once full, this overwrites the oldest value.
		buffer[index] = o;
		index++;
		if (index == this.capacity) {
			index = 0;
		}
		if (length < this.capacity) {
			length++;
		}
	}

	/**
	 * Example: with capacity 4 after adding 1..5 the buffer is [5,2,3,4] and index is 1; n=3 reads
	 * slots 2,3,0 and gives [3,4,5]. With fill and n=6 the result is [-1,-1,2,3,4,5].
	 */
	public int[] getContentLast(int n, boolean fill) {
		if (!fill) {
			if (n > length) {
				n = length;
			}
		}
		int[] result = new int[n];
		int offsetI, usingN;
		if (n > length) {
			int nv = n - length;
			for (int i = 0; i < nv; i++) {
				result[i] = -1;
			}
			offsetI = nv;
			usingN = length;
		} else {
			offsetI = 0;
			usingN = n;
		}
		int offsetB = index - usingN;
		int posBuffer;
		for (int i = 0; i < usingN; i++) {
			posBuffer = i + offsetB;
			if (posBuffer < 0) {
				posBuffer += this.capacity;
			}
			result[i + offsetI] = buffer[posBuffer];
		}
		return result;
	}

	public int getLength() {
		return this.length;
	}
}
