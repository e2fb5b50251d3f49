// Stand-in for the BSON library's default value transformer: returns the value unchanged.
package app.transform;

import app.bsoncore.ValueTransformer;

public final class DefaultValueTransformer implements ValueTransformer {

    @Override
    public Object transform(Object value) {
        return value;
    }
}
