// Stand-in for the BSON library's DecoderContext: the codecs only pass the default one on.
package app.bson;

public final class DecoderContext {

    public static final DecoderContext DEFAULT = new DecoderContext();
}
