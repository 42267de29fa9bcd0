/*
 * Decodes fields from a binary payload in a ByteBuffer and reads length-prefixed packets from an
 * InputStream. Each reader advances the buffer position past the field it reads, so callers must
 * invoke them in the payload's field order. Optional values start with a presence byte: 0 means a
 * value follows, and any other value yields null. Failures are reported as negative return codes
 * (-10, -5, -2), or as BufferUnderflowException when a declared string length runs past the end.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote;

import android.os.Bundle;
import android.view.inputmethod.ExtractedText;

import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class PayloadReader {

    /**
     * Example: the byte 0, then the int 3, then 'a', 'b', 'c' give "abc" and consume 8 bytes. A
     * first byte of 1 gives null and consumes only that byte. The bytes are decoded with the
     * platform default charset.
     */
    static CharSequence readCharSequence(ByteBuffer byteBuffer) {
        if (byteBuffer.get() != 0) {
            return null;
        }
        int length = byteBuffer.getInt();
        // The length is checked before the array is allocated, so it can never exceed the bytes
        // that are left.
        if (length < 0 || length > byteBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] bArr = new byte[length];
        byteBuffer.get(bArr, 0, bArr.length);
        return new String(bArr);
    }

    /**
     * After its own presence byte, the text field carries a second presence byte through
     * readCharSequence, followed by six ints in the order assigned below.
     */
    static ExtractedText readExtractedText(ByteBuffer byteBuffer) {
        if (byteBuffer.get() != 0) {
            return null;
        }
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = readCharSequence(byteBuffer);
        extractedText.startOffset = byteBuffer.getInt();
        extractedText.partialStartOffset = byteBuffer.getInt();
        extractedText.partialEndOffset = byteBuffer.getInt();
        extractedText.selectionStart = byteBuffer.getInt();
        extractedText.selectionEnd = byteBuffer.getInt();
        extractedText.flags = byteBuffer.getInt();
        return extractedText;
    }

    static String readString(ByteBuffer byteBuffer) {
        CharSequence readCharSequence = readCharSequence(byteBuffer);
        return readCharSequence != null ? readCharSequence.toString() : null;
    }

    static int readBundle(ByteBuffer byteBuffer, Bundle bundle) {
        int i = byteBuffer.getInt();
        // Upper 16 bits must match a known marker; the low byte (1..4) is returned on success.
        int i2 = (-65536) & i;
        if (i2 != 16449536 && i2 != 65601536) {
            return -10;
        }
        int i3 = i & 255;
        if (i3 <= 0 || i3 > 4) {
            return -10;
        }
        // The short is the entry count. One type byte per entry follows, and the entries are then
        // read in the same order.
        short s = byteBuffer.getShort();
        if (s < 0 || s > byteBuffer.remaining()) {
            return -10;
        }
        byte[] bArr = new byte[s];
        byteBuffer.get(bArr);
        for (int i4 = 0; i4 < s; i4++) {
            // Each entry is a key string followed by a value whose width depends on its type byte:
            // 0 byte, 1 short, 2 int, 3 long, 4 float, 5 boolean (true only for 1), 6 string.
            String key = readString(byteBuffer);
            byte b = bArr[i4];
            if (b == 6) {
                bundle.putString(key, readString(byteBuffer));
            } else if (b == 0) {
                bundle.putByte(key, byteBuffer.get());
            } else if (b == 1) {
                bundle.putShort(key, byteBuffer.getShort());
            } else if (b == 2) {
                bundle.putInt(key, byteBuffer.getInt());
            } else if (b == 3) {
                bundle.putLong(key, byteBuffer.getLong());
            } else if (b == 4) {
                bundle.putFloat(key, byteBuffer.getFloat());
            } else if (b == 5) {
                bundle.putBoolean(key, byteBuffer.get() == 1);
            } else {
                // An unknown type byte stops decoding, and entries already put remain in the
                // bundle.
                return -10;
            }
        }
        return i3;
    }

    /**
     * Returns the count read, or -5 if the stream ends or a read fails before i2 bytes.
     */
    private static int readFully(InputStream inputStream, byte[] bArr, int i, int i2) {
        int i3 = 0;
        while (i3 < i2) {
            try {
                // read may return fewer bytes than requested, so the offset and the remaining
                // count advance by what was read.
                int read = inputStream.read(bArr, i + i3, i2 - i3);
                if (read < 0) {
                    return -5;
                }
                i3 += read;
            } catch (Exception unused) {
                // A read error ends reading and is reported like the end of the stream.
                return -5;
            }
        }
        return i3;
    }

    /**
     * Reads a 4-byte header and then the payload it announces into bArr, starting at index 0.
     * Example: header bytes 2 and 3 of 0x01 and 0x02 mean 258 payload bytes, and with bArr of at
     * least 262 bytes the result is 262.
     */
    public static int readPacket(InputStream inputStream, byte[] bArr) {
        if (bArr.length >= 4) {
            if (-5 == readFully(inputStream, bArr, 0, 4)) {
                return -5;
            }
            boolean z2 = false;
            // Payload length is the unsigned big-endian short in header bytes 2 and 3.
            int s2 = ((bArr[2] & 255) << 8) | (bArr[3] & 255);
            if (bArr.length < s2 + 4) {
                // Buffer too small: the payload is still consumed, into a scratch array.
                bArr = new byte[s2 + 4];
                z2 = true;
            }
            if (-5 == readFully(inputStream, bArr, 4, s2)) {
                return -5;
            }
            if (!z2) {
                return s2 + 4;
            }
        }
        // -2 means bArr was either shorter than 4 bytes, in which case nothing was read, or too
        // short for the payload.
        return -2;
    }
}
