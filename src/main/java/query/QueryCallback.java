package query;

/** Marker: told about a query. */
public interface QueryCallback {
}
