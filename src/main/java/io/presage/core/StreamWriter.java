package io.presage.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes chunks to a stream on the header's executor and reports once when done.
 */
final class StreamWriter {
    private final OutputStream out;
    private final boolean closeWhenDone;
    private final CompletionListener listener;

    StreamWriter(OutputStream out, boolean closeWhenDone, CompletionListener listener) {
        this.out = out;
        this.closeWhenDone = closeWhenDone;
        this.listener = listener;
    }

    /**
     * @param flushEachChunk flush after every chunk, not only at the end
     */
    void write(Header header, boolean flushEachChunk, byte[][] chunks) {
        header.executor.execute(() -> {
            IOException error = null;
            try {
                for (byte[] chunk : chunks) {
                    out.write(chunk);
                    if (flushEachChunk) {
                        out.flush();
                    }
                }
                // This final flush runs even after per-chunk flushes, and also for an empty chunk
                // list.
                out.flush();
            } catch (IOException e) {
                error = e;
            }
            if (closeWhenDone) {
                try {
                    out.close();
                } catch (IOException e) {
                    // The first error wins. A failed close is reported only when the writes
                    // succeeded.
                    error = error == null ? e : error;
                }
            }
            // Runs on the executor's thread, not the main looper, and it runs on failure too.
            listener.onCompletion(error == null, error);
        });
    }

    /**
     * Told once whether all chunks were written.
     */
    interface CompletionListener {
        void onCompletion(boolean success, Exception error);
    }
}
