package authenticator.two.factor.authentication.otp.opt;

import java.util.HashMap;
import java.util.Locale;

import strings.StringDecoder;

/**
 * Base32 decoding of strings.
 */
public final class Base32String {

    /** Pattern removed from the input before decoding. */
    public static final String ALPHABET_PAD_PATTERN = StringDecoder.decode("", "");

    public static final char[] alphabet = StringDecoder.decode("", "").toCharArray();

    public static final int bitsPerChar = Integer.numberOfTrailingZeros(alphabet.length);
    public static final int mask = alphabet.length - 1;
    /** Mapping from alphabet characters to their values. */
    public static final HashMap<Character, Integer> decodeMap = new HashMap<>();

    /**
     * Decodes the provided Base32-encoded string.
     *
     */
    public static byte[] decode(String input) throws DecodingException {
      input = input.trim().replaceAll(ALPHABET_PAD_PATTERN, "")
          .replaceAll(" ", "").replaceFirst(StringDecoder.decode("", ""), "");
      input = input.toUpperCase(Locale.US);
      if (input.length() == 0) {
        return new byte[0];
      }

      // We embed an array of bytes in an integer and keep track of how many
      // bits we have
      // read, shifting the integer every time we write a byte and taking off
      // the written
      // bits.
      byte[] output = new byte[input.length() * bitsPerChar / Byte.SIZE];
      int bitCount = 0;
      int workArea = 0;
      int offset = 0;

      for (char c : input.toCharArray()) {
        if (!decodeMap.containsKey(c)) {
          throw new DecodingException(StringDecoder.decode("", "") + c);
        }
        // Embed the bits represented by the current character
        workArea = (workArea << bitsPerChar)
            | (decodeMap.get(c) & mask);
        bitCount += bitsPerChar;

        // When we can form at least one byte
        if (bitCount >= 8) {
          // Shift and keep 1 byte
          bitCount -= 8;
          output[offset++] = (byte) (workArea >> bitCount);
        }
      }

      return output;
    }
    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }
    static {
        for (int i = 0; i < alphabet.length; i++) {
            decodeMap.put(alphabet[i], i);
        }
    }
}
