// Stand-in for the BSON library's default value transformer: returns the value unchanged.
package app.transform;

import org.bson.Transformer;

public final class DefaultValueTransformer implements Transformer {

    @Override
    public Object transform(Object value) {
        return value;
    }
}
