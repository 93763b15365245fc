/*
 * Immutable holder for five event-store limits, exposed through the BatchLimit getters and set
 * once in the constructor with no range checks. equals, hashCode and toString each use all five
 * fields.
 */
package app.data.store;

public final class EventStoreConfig extends BatchLimit {
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int loadBatchSize;
    public final long maxStorageSizeInBytes;
    public final int maxBlobByteSizePerRow;

    /**
     * The argument order is storage size, batch size, timeout, clean-up age and blob size per row,
     * which differs from the order the fields are declared in.
     */
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final int getCriticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }

    @Override
    public final long getEventCleanUpAge() {
        return this.eventCleanUpAge;
    }

    @Override
    public final int getLoadBatchSize() {
        return this.loadBatchSize;
    }

    @Override
    public final int getMaxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }

    @Override
    public final long getMaxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any BatchLimit, not only an EventStoreConfig, compares equal when its five getters
        // return the same values.
        if (object instanceof BatchLimit) {
            BatchLimit other = (BatchLimit) object;
            if (this.maxStorageSizeInBytes == other.getMaxStorageSizeInBytes() && this.loadBatchSize == other.getLoadBatchSize() && this.criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs() && this.eventCleanUpAge == other.getEventCleanUpAge() && this.maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, and each field is then
        // mixed in by XOR and multiplication by 1000003, wrapping on overflow. For example,
        // 4294967297 folds as 1 ^ 4294967297 = 4294967296, whose low 32 bits are 0.
        int hashCode = (((int) ((this.maxStorageSizeInBytes >>> 32) ^ this.maxStorageSizeInBytes)) ^ 1000003) * 1000003;
        hashCode ^= this.loadBatchSize;
        hashCode *= 1000003;
        hashCode ^= this.criticalSectionEnterTimeoutMs;
        hashCode *= 1000003;
        long j = this.eventCleanUpAge;
        hashCode ^= (int) ((j >>> 32) ^ j);
        hashCode *= 1000003;
        return hashCode ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        // Produces text such as EventStoreConfig{maxStorageSizeInBytes=10, loadBatchSize=2, ...},
        // with the fields in constructor order.
        StringBuilder stringBuilder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        stringBuilder.append(this.maxStorageSizeInBytes);
        stringBuilder.append(", loadBatchSize=");
        stringBuilder.append(this.loadBatchSize);
        stringBuilder.append(", criticalSectionEnterTimeoutMs=");
        stringBuilder.append(this.criticalSectionEnterTimeoutMs);
        stringBuilder.append(", eventCleanUpAge=");
        stringBuilder.append(this.eventCleanUpAge);
        stringBuilder.append(", maxBlobByteSizePerRow=");
        stringBuilder.append(this.maxBlobByteSizePerRow);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
