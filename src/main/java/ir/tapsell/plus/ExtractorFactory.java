/*
 * Fills a caller-supplied list with media extractor instances for an integer file-type code.
 * addExtractors switches on the code and appends one extractor for most codes, two for code 8, and
 * none for codes without a case, such as 13. Codes 4 and 15 first try a shared static
 * ExtensionLoader, which gets a constructor from its provider and instantiates it by reflection.
 * When that yields nothing, code 4 falls back to a built-in FlacExtractor, while code 15 adds
 * nothing. The formats field is instance state that code 11 fills lazily and reuses on later
 * calls.
 */
package ir.tapsell.plus;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public final class ExtractorFactory {
    /**
     * Both loaders are static, so a class-lookup failure recorded by either one persists for every
     * factory instance in the process.
     */
    public static final ExtensionLoader primaryExtensionLoader = new ExtensionLoader(new FlacConstructorProvider());
    public static final ExtensionLoader secondaryExtensionLoader = new ExtensionLoader(new ExtensionConstructorProvider(1));
    /**
     * Holds sixteen file-type codes, each matching a case of addExtractors; 13 appears in neither
     * the array nor the switch.
     */
    public static final int[] extractorOrder = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14};
    /**
     * Null until the first code 11 request, which replaces it with an empty ImmutableList.
     */
    @Nullable
    public ImmutableList<com.google.android.exoplayer2.m> formats;

    /**
     * Wraps one ConstructorProvider and uses loadFailed to remember whether the provider's class
     * could not be found.
     */
    public static final class ExtensionLoader {
        public final ConstructorProvider constructorProvider;
        public final AtomicBoolean loadFailed;

        public interface ConstructorProvider {
            @Nullable
            Constructor<? extends Extractor> getConstructor() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException;
        }

        public ExtensionLoader(ConstructorProvider constructorProvider) {
            this.constructorProvider = constructorProvider;
            this.loadFailed = new AtomicBoolean(false);
        }

        /**
         * Returns a new extractor built with args, or null when the class is absent or the
         * provider returns null. The loadFailed lock serialises the lookup, and the constructor is
         * looked up again on every call rather than cached.
         */
        @Nullable
        public Extractor createExtractor(Object... args) {
            Constructor<? extends Extractor> constructor;
            synchronized (this.loadFailed) {
                if (this.loadFailed.get()) {
                    constructor = null;
                } else {
                    try {
                        constructor = this.constructorProvider.getConstructor();
                    } catch (ClassNotFoundException unused) {
                        // A ClassNotFoundException is remembered, so later calls return null at
                        // once without asking the provider again.
                        this.loadFailed.set(true);
                        constructor = null;
                    } catch (Exception e) {
                        // Any other lookup failure propagates as an unchecked exception and leaves
                        // loadFailed false, so the next call retries the lookup.
                        throw new RuntimeException("Error instantiating extension", e);
                    }
                }
            }
            if (constructor == null) {
                return null;
            }
            try {
                // Construction errors, such as args that do not match the constructor's
                // parameters, surface as IllegalStateException rather than as a null return.
                return constructor.newInstance(args);
            } catch (Exception e2) {
                throw new IllegalStateException("Unexpected error creating extractor", e2);
            }
        }
    }

    /**
     * The list is raw-typed, and each case only appends, never clearing or reordering entries
     * already present.
     */
    public final void addExtractors(int fileType, ArrayList extractors) {
        switch (fileType) {
            case 0:
                extractors.add(new Ac3Extractor());
                return;
            case 1:
                extractors.add(new Ac4Extractor());
                return;
            case 2:
                extractors.add(new AdtsExtractor());
                return;
            case 3:
                extractors.add(new AmrExtractor());
                return;
            case 4:
                // Passes the single constructor argument 0 to the extension; a null result falls
                // back to FlacExtractor, so code 4 adds exactly one entry unless the loader
                // throws.
                Extractor createExtractor = primaryExtensionLoader.createExtractor(0);
                if (createExtractor != null) {
                    extractors.add(createExtractor);
                    return;
                } else {
                    extractors.add(new FlacExtractor());
                    return;
                }
            case 5:
                extractors.add(new FlvExtractor());
                return;
            case 6:
                extractors.add(new MatroskaExtractor(0));
                return;
            case 7:
                extractors.add(new Mp3Extractor(0));
                return;
            case 8:
                // Code 8 adds two extractors, the fragmented one first, so both are offered for
                // the same type in that order.
                extractors.add(new FragmentedMp4Extractor(0, null, null, Collections.emptyList(), null));
                extractors.add(new Mp4Extractor(0));
                return;
            case 9:
                extractors.add(new OggExtractor());
                return;
            case 10:
                extractors.add(new PsExtractor());
                return;
            case 11:
                // The list is created once per factory and reused, so every TsExtractor built by
                // this instance gets the same list.
                if (this.formats == null) {
                    this.formats = ImmutableList.of();
                }
                extractors.add(new TsExtractor(1, new TimestampAdjuster(0L), new TsPayloadReaderFactory(0, this.formats)));
                return;
            case 12:
                WavExtractor wavExtractor = new WavExtractor();
                wavExtractor.state = 0;
                wavExtractor.sampleDataSize = -1L;
                wavExtractor.dataStartPosition = -1;
                wavExtractor.dataEndPosition = -1L;
                extractors.add(wavExtractor);
                return;
            case 14:
                extractors.add(new JpegExtractor());
                return;
            case 15:
                // Called with no constructor arguments; unlike code 4 there is no fallback, so an
                // unavailable extension adds nothing.
                Extractor createExtractor2 = secondaryExtensionLoader.createExtractor(new Object[0]);
                if (createExtractor2 != null) {
                    extractors.add(createExtractor2);
                    break;
                }
                break;
            case 16:
                extractors.add(new AviExtractor());
                break;
        }
    }
}
