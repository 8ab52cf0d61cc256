/*
 * Stands in for a map during Java serialization. writeExternal records a zero flag byte, the entry
 * count, and then each key followed by its value. readExternal reads that same layout back into a
 * new MapBuilder. readResolve then returns that map in place of this proxy object, so
 * deserializing yields the map itself. The no-argument constructor required by Externalizable
 * starts with EmptyMap.INSTANCE until readExternal replaces it.
 */
package mapviews;

import collectionbase.EmptyMap;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

import kotlin.jvm.internal.Intrinsics;

// Serialization proxy: writes a map's entries and reads them back into a read-only MapBuilder.
public final class SerializedMap implements Externalizable {
    private static final long serialVersionUID = 0L;
    public Map<?, ?> map;

    public SerializedMap() {
        this(EmptyMap.INSTANCE);
    }

    public SerializedMap(Map<?, ?> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    private final Object readResolve() {
        return this.map;
    }

    @Override // java.io.Externalizable
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        Intrinsics.checkNotNullParameter(objectInput, "input");
        byte readByte = objectInput.readByte();
        // Any flag other than 0 is rejected, matching the single value writeExternal emits.
        if (readByte != 0) {
            throw new InvalidObjectException(android.support.v4.media.a_2.a("Unsupported flags value: ", readByte));
        }
        int readInt = objectInput.readInt();
        // A negative count is rejected, while zero builds an empty map.
        if (readInt < 0) {
            throw new InvalidObjectException("Illegal size value: " + readInt + ".");
        }
        // Capacity is sized to the count up front. A key repeated in the stream overwrites its
        // earlier value through put.
        MapBuilder mapBuilder = new MapBuilder<>(readInt);
        for (int i = 0; i < readInt; i++) {
            mapBuilder.put(objectInput.readObject(), objectInput.readObject());
        }
        mapBuilder.b();
        // E is set only after every entry has been put, and then the builder becomes this proxy's
        // map.
        mapBuilder.E = true;
        this.map = mapBuilder;
    }

    @Override // java.io.Externalizable
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        Intrinsics.checkNotNullParameter(objectOutput, "output");
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size());
        for (Map.Entry<?, ?> entry : this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }
}
