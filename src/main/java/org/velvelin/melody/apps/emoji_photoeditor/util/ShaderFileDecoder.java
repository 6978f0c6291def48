/*
 * Turns an encoded shader stream into source text for the filter library's ShaderDecoder hook.
 * decode passes the stream and a fixed trailer length to decryptShaderStream. That method first
 * buffers the stream in a temporary file so its length is known, then decrements every kept byte
 * and builds a String from the result.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;

import com.nordetix.filter.opengl.filter.ShaderDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes encoded shader files.
 */
public class ShaderFileDecoder implements ShaderDecoder {
    @Override
    public String decode(Context context, InputStream inputStream) {
        String fragmentShader = null;
        try {
            // The discard size is the length of a fixed string literal; on any exception the
            // result stays null.
            fragmentShader = decryptShaderStream(context, inputStream, "nocropfiltersecretkey".length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentShader;
    }

    public String decryptShaderStream(Context context, InputStream inputStream, int discardSize)
            throws IOException {
        File tempFile = copyStreamToTempFile(context, inputStream);
        InputStream input = new FileInputStream(tempFile);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] readbuff = new byte[1024];
        byte[] writebuff = new byte[1024];
        // The trailing discardSize bytes are ignored; every other byte is shifted down by one.
        long tFileSize = tempFile.length() - discardSize;
        // The file is read in blocks of 1024 bytes, and >> 10 divides by 1024. For example, 2148
        // kept bytes give lastReadLen 100 and totalReadTimes 2, which rises to 3 for the partial
        // block.
        int lastReadLen = (int) (tFileSize % (long) readbuff.length);
        int totalReadTimes = (int) (tFileSize >> 10);
        if (lastReadLen != 0) {
            totalReadTimes++;
        }
        for (int i = 1; i <= totalReadTimes; i++) {
            int realReadLen = input.read(readbuff);
            if (realReadLen <= 0) {
                break;
            }
            // On the last, partial block only lastReadLen bytes are kept, which drops the trailing
            // discard bytes read into the same buffer.
            if (lastReadLen != 0 && i == totalReadTimes) {
                realReadLen = lastReadLen;
            }
            for (int pos = 0; pos < realReadLen; pos++) {
                // Subtracting one wraps within a byte, so 0 becomes 0xFF (-1).
                writebuff[pos] = ((readbuff[pos] == 0 ? (byte) -1 : (byte) (readbuff[pos] - 1)));
            }
            outputStream.write(writebuff, 0, realReadLen);
        }
        outputStream.close();
        input.close();
        tempFile.delete();
        // The bytes become text in the platform default charset.
        return new String(outputStream.toByteArray());
    }

    private File copyStreamToTempFile(Context context, InputStream inputStream) throws IOException {
        File tempDir = context.getFilesDir();
        // The file has a fixed name in the app files folder and is deleted and recreated on each
        // call.
        File tempFile = new File(tempDir, "shader.temp");
        if (tempFile.exists()) {
            tempFile.delete();
        }
        tempFile.createNewFile();
        FileOutputStream of = new FileOutputStream(tempFile);
        byte[] buff = new byte[1024];
        int readLen = -1;
        while ((readLen = inputStream.read(buff)) != -1) {
            of.write(buff, 0, readLen);
            of.flush();
        }
        of.close();
        // The caller's stream is closed here once it has been fully copied.
        inputStream.close();
        return tempFile;
    }
}
