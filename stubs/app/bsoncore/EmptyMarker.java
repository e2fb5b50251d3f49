// Stand-in for the BSON library's BsonUndefined: a value without data.
package app.bsoncore;

public final class EmptyMarker {
}
