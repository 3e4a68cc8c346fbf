/*
 * Appends byte arrays one after another into a fixed-size array, tracking how many bytes are
 * filled so far.
 */
package com.dh.bluelock.object;

public final class FixedByteBuffer {
	private byte buffer[];
	private int capacity;
	private int position;

	public FixedByteBuffer(int size, byte initialData[]) {
		this.capacity = size;
		this.buffer = new byte[this.capacity];
		write(initialData);
	}
	
	public final int getCapacity() {
		return capacity;
	}

	public final boolean write(byte barr[]) {
		int len = barr.length + this.position;
		// Writes are all-or-nothing: with capacity 5 and position 3, a 3-byte write gives 6 > 5,
		// so nothing is copied and position stays 3.
		if (len > this.capacity) {
			return false;
		} else {
			for (int k = 0; k < barr.length; k++) {
				buffer[position + k] = barr[k];
			}
			position = len;
			return true;
		}
	}
	
	public final byte[] getBuffer() {
		return buffer;
	}
	
	public final int getPosition() {
		return position;
	}

	public final boolean isFull() {
		if (position >= capacity) {
			return true;
		}
		return false;
	}
}
