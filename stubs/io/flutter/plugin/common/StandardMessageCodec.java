/*
 * Stand-in for the Flutter engine's StandardMessageCodec (the Flutter engine is not served): writes
 * and reads null, booleans, ints, longs, doubles, strings, lists and maps in the engine's tagged
 * binary form (little-endian, no alignment padding).
 */
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes each value as a one-byte type tag and its payload, and reads lists and maps back
 * recursively.
 */
public class StandardMessageCodec implements MessageCodec<Object> {

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeValue(out, message);
        ByteBuffer buffer = ByteBuffer.allocateDirect(out.size());
        buffer.put(out.toByteArray());
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        message.order(ByteOrder.LITTLE_ENDIAN);
        return readValue(message);
    }

    protected void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            writeLong(out, (Integer) value, 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeLong(out, (Long) value, 8);
        } else if (value instanceof Double) {
            out.write(6);
            writeLong(out, Double.doubleToLongBits((Double) value), 8);
        } else if (value instanceof List) {
            out.write(12);
            List<?> list = (List<?>) value;
            // Sizes always take four bytes here, while Flutter's codec writes sizes below 254 in
            // one byte.
            writeLong(out, list.size(), 4);
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            Map<?, ?> map = (Map<?, ?>) value;
            writeLong(out, map.size(), 4);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                writeValue(out, e.getKey());
                writeValue(out, e.getValue());
            }
        } else {
            // Other objects become their toString() text here, where Flutter's codec throws
            // IllegalArgumentException.
            out.write(7);
            byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            writeLong(out, bytes.length, 4);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeLong(ByteArrayOutputStream out, long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >>> (8 * i)) & 0xff);
        }
    }

    protected Object readValue(ByteBuffer buffer) {
        return readValueOfType(buffer.get(), buffer);
    }

    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0: return null;
            case 1: return Boolean.TRUE;
            case 2: return Boolean.FALSE;
            case 3: return buffer.getInt();
            case 4: return buffer.getLong();
            case 6: return buffer.getDouble();
            case 7: {
                byte[] bytes = new byte[buffer.getInt()];
                buffer.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case 12: {
                int n = buffer.getInt();
                List<Object> list = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int n = buffer.getInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < n; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
