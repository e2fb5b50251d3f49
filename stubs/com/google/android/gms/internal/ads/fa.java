// Stand-in for the BSON library's number helpers that the shrinker moved here: read a BSON int32 or int64.
package com.google.android.gms.internal.ads;

import app.bsoncore.BaseDocumentReader;
import app.bsoncore.DocumentReader;

public final class fa {

    public static int b(DocumentReader reader) {
        return ((BaseDocumentReader) reader).reader.readInt32();
    }

    public static long c(DocumentReader reader) {
        return ((BaseDocumentReader) reader).reader.readInt64();
    }
}
