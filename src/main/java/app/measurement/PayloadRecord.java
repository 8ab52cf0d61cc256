package app.measurement;

public final class PayloadRecord {
    // GMS: Holds a payload together with its name and origin.
    public final byte[] payload;
    public final String name;
    public final String origin;

    /**
     * The array is stored as passed. Later changes made by the caller show through this record.
     */
    public PayloadRecord(String name, String origin, byte[] payload) {
        this.payload = payload;
        this.name = name;
        this.origin = origin;
    }
}
