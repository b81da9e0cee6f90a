/*
 * Swaps type ids 1 and 4 of the app package in a built archive and, optionally, in generated Java
 * sources. main copies each zip entry into a temporary sibling archive. On the way it passes
 * resources.arsc to swapTable and compiled XML to swapXml. These walk the chunks of Android's
 * binary resource format and edit the entry's bytes in place through a little-endian ByteBuffer.
 * Each edit replaces an id or type byte with one of equal width, so no length or offset ever
 * changes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Swaps the app package's resource types 1 and 4 in linked resources.
 *
 * R.java was made by aapt2, which gives anim the type id 1 and attr the id 4. Debian's aapt
 * demands attr as the first type, so public.xml pins anim to 4 and attr to 1, and this step
 * swaps the two ids back everywhere they occur: the type chunks and type names of
 * resources.arsc, every value, bag key and parent that refers to them, the compiled XML files
 * (resource maps and attribute values), and the R sources that aapt wrote for the libraries.
 *
 * Usage: java build/ResourceTypeSwap.java target/app.ap_ target/generated-sources/r
 */
public class ResourceTypeSwap {
    static final int PACKAGE = 0x7f;

    public static void main(String[] args) throws IOException {
        Path apk = Path.of(args[0]);
        // The output goes to a sibling file that replaces the input only after both archives are
        // closed at the end of the try block.
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile in = new ZipFile(apk.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] data;
                try (InputStream s = in.getInputStream(entry)) {
                    data = s.readAllBytes();
                }
                String name = entry.getName();
                // An .xml entry counts as compiled when its first two bytes are 3 and 0, the
                // little-endian XML chunk type; every other entry is copied unchanged.
                if (name.equals("resources.arsc")) {
                    // wrap shares the array, so the swaps change the very bytes written out below.
                    swapTable(buffer(data));
                } else if (name.endsWith(".xml") && data.length > 8 && data[0] == 3 && data[1] == 0) {
                    swapXml(buffer(data));
                }
                ZipEntry copy = new ZipEntry(name);
                copy.setMethod(entry.getMethod());
                // STORED entries need size, compressed size and CRC set before putNextEntry, so
                // they are computed from the edited bytes; deflated ones are measured by the
                // stream.
                if (entry.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCompressedSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                out.putNextEntry(copy);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        if (args.length > 1) {
            swapSources(Path.of(args[1]));
        }
    }

    static ByteBuffer buffer(byte[] data) {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    static int swapType(int type) {
        return type == 1 ? 4 : type == 4 ? 1 : type;
    }

    /** A resource id of the app's package with type 1 or 4 gets the other type. */
    static int swapId(int id) {
        if ((id >>> 24) != PACKAGE) {
            return id;
        }
        int type = (id >> 16) & 0xff;
        // Example: 0x7f010005 becomes 0x7f040005; the mask clears the type byte before the swapped
        // type goes back in.
        return (id & 0xff00ffff) | (swapType(type) << 16);
    }

    static void swapInt(ByteBuffer b, int at) {
        b.putInt(at, swapId(b.getInt(at)));
    }

    /** A Res_value at the offset: references and attribute references carry ids. */
    static void swapValue(ByteBuffer b, int at) {
        // The type byte is at offset 3 and the data word at offset 4; only for the four listed
        // kinds is that word an id.
        int dataType = b.get(at + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            swapInt(b, at + 4);
        }
    }

    static void swapTable(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        // Each chunk's size at +4 steps to the next, so only top-level chunks are visited and
        // non-package ones are skipped.
        for (int chunk = headerSize; chunk < end; chunk += b.getInt(chunk + 4)) {
            if (b.getShort(chunk) == 0x0200 && b.getInt(chunk + 8) == PACKAGE) {
                swapPackage(b, chunk);
            }
        }
    }

    static void swapPackage(ByteBuffer b, int pkg) {
        int headerSize = b.getShort(pkg + 2) & 0xffff;
        int end = pkg + b.getInt(pkg + 4);
        // The type-strings offset, relative to pkg, follows the 8-byte header, the 4-byte id and
        // the 256-byte name.
        int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
        // The type names are indexed by type id - 1: swap the first and the fourth.
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int first = b.getInt(offsets);
        // Index 3 is 12 bytes past index 0; only the two offsets trade places, and the string data
        // stays where it is.
        b.putInt(offsets, b.getInt(offsets + 12));
        b.putInt(offsets + 12, first);
        for (int chunk = pkg + headerSize; chunk < end; chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            if (type == 0x0202) {
                b.put(chunk + 8, (byte) swapType(b.get(chunk + 8) & 0xff));
            } else if (type == 0x0201) {
                b.put(chunk + 8, (byte) swapType(b.get(chunk + 8) & 0xff));
                swapEntries(b, chunk);
            }
        }
    }

    static void swapEntries(ByteBuffer b, int chunk) {
        int headerSize = b.getShort(chunk + 2) & 0xffff;
        int count = b.getInt(chunk + 12);
        int entries = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(chunk + headerSize + 4 * i);
            // -1 marks an entry absent from this configuration.
            if (offset == -1) {
                continue;
            }
            int entry = entries + offset;
            int size = b.getShort(entry) & 0xffff;
            // A plain entry's Res_value follows its header. A complex one holds a parent id at +8
            // and a map count at +12, followed by 12-byte maps, each a key id and a Res_value.
            boolean complex = (b.getShort(entry + 2) & 0x0001) != 0;
            if (!complex) {
                swapValue(b, entry + size);
                continue;
            }
            swapInt(b, entry + 8);
            int maps = b.getInt(entry + 12);
            for (int m = 0, at = entry + size; m < maps; m++, at += 12) {
                swapInt(b, at);
                swapValue(b, at + 4);
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        int headerSize = b.getShort(2) & 0xffff;
        int end = b.getInt(4);
        for (int chunk = headerSize; chunk < end; chunk += b.getInt(chunk + 4)) {
            int type = b.getShort(chunk) & 0xffff;
            int chunkHeader = b.getShort(chunk + 2) & 0xffff;
            // Every word of the resource map is an attribute id.
            if (type == 0x0180) {
                for (int at = chunk + chunkHeader; at < chunk + b.getInt(chunk + 4); at += 4) {
                    swapInt(b, at);
                }
            } else if (type == 0x0102) {
                int ext = chunk + chunkHeader;
                // attributeStart is relative to ext, and each attribute's typed value lies 12
                // bytes in. Example: start 20 and size 20 put the values at ext+32 and ext+52.
                int start = ext + (b.getShort(ext + 8) & 0xffff);
                int size = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int a = 0; a < count; a++) {
                    swapValue(b, start + a * size + 12);
                }
            } else if (type == 0x0104) {
                // A CDATA node's typed value follows its 4-byte data index.
                swapValue(b, chunk + chunkHeader + 4);
            }
        }
    }

    /**
     * The trailing word boundary keeps longer hex literals from matching; only lowercase hex
     * counts.
     */
    static final Pattern ID = Pattern.compile("0x7f0([14])([0-9a-f]{4})\\b");

    static void swapSources(Path dir) throws IOException {
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(dir)) {
            // Paths are gathered first so the walk stream is closed before any file is rewritten.
            walk.filter(p -> p.toString().endsWith(".java")).forEach(files::add);
        }
        for (Path file : files) {
            Matcher m = ID.matcher(Files.readString(file));
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                // Example: 0x7f040012 becomes 0x7f010012. The replacement holds no $ or backslash,
                // so it is taken literally.
                m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
            }
            m.appendTail(sb);
            // Every .java file is written back, matched or not.
            Files.writeString(file, sb.toString());
        }
    }
}
