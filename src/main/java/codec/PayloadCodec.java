/*
 * The body encoding that RetrofitManager applies to every non-multipart request and to every
 * 200 response, shared with the backend stand-in in stubs/backend. No key or algorithm is known
 * for it, so it is the plainest reversible one: the bytes pass unchanged (encode and decode each
 * return a copy of their input).
 */
package codec;

import java.util.Arrays;

public class PayloadCodec {

    private static final PayloadCodec INSTANCE = new PayloadCodec();

    private PayloadCodec() {
    }

    public static PayloadCodec getInstance() {
        return INSTANCE;
    }

    public byte[] encode(byte[] data) {
        return data == null ? new byte[0] : Arrays.copyOf(data, data.length);
    }

    public byte[] decode(byte[] data) {
        return data == null ? new byte[0] : Arrays.copyOf(data, data.length);
    }
}
