// Stand-in for sonic.Sonic (library not served): a byte FIFO that hands the samples through unchanged at any speed.
package sonic;

public class Sonic {

    private byte[] buffer = new byte[0];
    private int count;

    public Sonic(int sampleRate, int numChannels) {
    }

    public void writeBytesToStream(byte[] buf, int numBytes) {
        if (count + numBytes > buffer.length) {
            byte[] grown = new byte[count + numBytes];
            System.arraycopy(buffer, 0, grown, 0, count);
            buffer = grown;
        }
        System.arraycopy(buf, 0, buffer, count, numBytes);
        count += numBytes;
    }

    public int readBytesFromStream(byte[] buf, int maxBytes) {
        int n = Math.min(maxBytes, count);
        System.arraycopy(buffer, 0, buf, 0, n);
        System.arraycopy(buffer, n, buffer, 0, count - n);
        count -= n;
        return n;
    }

    public void setSpeed(float speed) {
    }
}
