// Stand-in for the BSON library's BsonTypeClassMap: org.mongodb:bson's default BSON type to class map.
package app.bson;

public final class BsonTypeClassMap extends org.bson.codecs.BsonTypeClassMap {
}
