// Stand-in for the BSON library's number helpers that the shrinker moved here: decode any numeric BSON value
// that fits an int or a long, as org.mongodb:bson's NumberCodecHelper, which they hand on to.
package com.google.android.gms.internal.ads;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.DocumentReader;
import org.bson.internal.NumberCodecHelper;

public final class fa {

    public static int b(DocumentReader reader) {
        return NumberCodecHelper.decodeInt(((BaseDocumentReader) reader).reader);
    }

    public static long c(DocumentReader reader) {
        return NumberCodecHelper.decodeLong(((BaseDocumentReader) reader).reader);
    }
}
