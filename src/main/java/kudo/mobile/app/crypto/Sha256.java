/*
 * Computes a SHA-256 style digest in a single call. The input is padded to a whole number of
 * 64-byte blocks and read as big-endian ints. Each block is expanded into a 64-word schedule and
 * folded into the running hash through 64 rounds that use roundKeys. The schedule and both state
 * arrays are static and shared by every call, so calls must not overlap across threads.
 */
package kudo.mobile.app.crypto;

import java.nio.ByteBuffer;

public final class Sha256 {

  private static final int[] roundKeys = {};

  private static final int[] initialHash = {};

  /**
   * Scratch arrays reused by every digest call; hashState is reset from initialHash at the start
   * of each call.
   */
  private static final int[] schedule = new int[64];
  private static final int[] hashState = new int[8];
  private static final int[] workingState = new int[8];

  public static byte[] digest(final byte[] plainData) {
    System.arraycopy(initialHash, 0, hashState, 0, initialHash.length);

    // Rounds the length plus one marker byte plus eight length bytes up to a multiple of 64. For
    // example, 3 bytes gives 12 and then 64, 55 gives exactly 64, and 56 gives 65 and then 128.
    int paddedLength = (plainData.length + 1 + 8) + (64 - ((plainData.length + 1 + 8) % 64)) % 64;
    final byte[] paddedData = new byte[paddedLength];
    System.arraycopy(plainData, 0, paddedData, 0, plainData.length);
    paddedData[plainData.length] = (byte) 0x80;
    ByteBuffer lengthBits =
        ByteBuffer.wrap(paddedData, (plainData.length + 1 + (paddedLength - (plainData.length + 1 + 8))), 8);
    long lengthInBits = plainData.length * 8;
    lengthBits.putLong(lengthInBits);

    if (paddedData.length % 4 != 0) {
      throw new IllegalArgumentException("byte array length");
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(paddedData);
    final int[] data = new int[paddedData.length / 4];
    for (int i = 0; i < data.length; i++) {
      data[i] = byteBuffer.getInt();
    }

    int numBlocks = data.length / 16;
    for (int blockNumber = 0; blockNumber < numBlocks; blockNumber++) {
      System.arraycopy(data, blockNumber * 16, schedule, 0, 16);

      // Each new word mixes the words 16, 15, 7 and 2 positions back, using two rotate-and-shift
      // functions.
      for (int i = 16; i < schedule.length; i++) {
        int s0 = (Integer.rotateRight(schedule[i - 15], 7)) ^ (Integer.rotateRight(schedule[i - 15], 18)) ^
            (schedule[i - 15] >>> 3);
        int s1 = (Integer.rotateRight(schedule[i - 2], 17)) ^ (Integer.rotateRight(schedule[i - 2], 19)) ^
            (schedule[i - 2] >>> 10);
        schedule[i] = schedule[i - 16] + s0 + schedule[i - 7] + s1;
      }

      System.arraycopy(hashState, 0, workingState, 0, hashState.length);

      for (int i = 0; i < schedule.length; i++) {
        int s1 = (Integer.rotateRight(workingState[4], 6)) ^ (Integer.rotateRight(workingState[4], 11)) ^
            (Integer.rotateRight(workingState[4], 25));
        int ch = (workingState[4] & workingState[5]) ^ (~workingState[4] & workingState[6]);
        int temp1 = workingState[7] + s1 + ch + roundKeys[i] + schedule[i];
        int s0 = (Integer.rotateRight(workingState[0], 2)) ^ (Integer.rotateRight(workingState[0], 13)) ^
            (Integer.rotateRight(workingState[0], 22));
        int maj = (workingState[0] & workingState[1]) ^ (workingState[0] & workingState[2])
            ^ (workingState[1] & workingState[2]);
        int temp2 = s0 + maj;

        // Shifting the array right by one moves a..g into b..h. Index 4 then holds the old d, so
        // adding temp1 gives the new e, and index 0 becomes temp1 + temp2.
        System.arraycopy(workingState, 0, workingState, 1, workingState.length - 1);
        workingState[4] += temp1;
        workingState[0] = temp1 + temp2;
      }

      // Adds this block's result into the running state, which carries it to the next block.
      for (int i = 0; i < hashState.length; i++) {
        hashState[i] += workingState[i];
      }
    }

    return toBytes(hashState);
  }

  /**
   * Writes each int big-endian, four bytes apiece.
   */
  private static byte[] toBytes(final int[] ints) {
    ByteBuffer byteBuffer = ByteBuffer.allocate(ints.length * 4);
    for (int i : ints) {
      byteBuffer.putInt(i);
    }
    return byteBuffer.array();
  }
}
