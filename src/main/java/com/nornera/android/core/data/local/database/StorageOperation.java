/*
 * An immutable record of one storage operation, built through the nested Builder: set any fields,
 * then build copies them into final fields. DatabaseStorage.Listener receives these in
 * onOperationPerformed, as the event-store test prints.
 */
package com.nornera.android.core.data.local.database;

/**
 * What one storage operation did: which storage, and its entries and size in bytes before and
 * after.
 */
public class StorageOperation
{

    /**
     * An int code for the kind of operation; its values are set by the caller.
     */
    private final int operation;

    private final String storageName;

    private final int storageVersion;

    /**
     * Each before field pairs with an after field, so the difference is the operation's effect;
     * for example, entries 5 then 3 means two went.
     */
    private final long entriesBefore;

    private final long sizeBefore;

    private final long entriesAfter;

    private final long sizeAfter;

    /**
     * Private, so build is the only way in; later builder calls do not change an object already
     * built.
     */
    private StorageOperation(Builder builder)
    {
        operation = builder.operation;
        storageName = builder.storageName;
        storageVersion = builder.storageVersion;
        entriesBefore = builder.entriesBefore;
        sizeBefore = builder.sizeBefore;
        entriesAfter = builder.entriesAfter;
        sizeAfter = builder.sizeAfter;
    }

    public int getOperation()
    {
        return operation;
    }

    public String getStorageName()
    {
        return storageName;
    }

    public int getStorageVersion()
    {
        return storageVersion;
    }

    public long getEntriesBefore()
    {
        return entriesBefore;
    }

    public long getSizeBefore()
    {
        return sizeBefore;
    }

    public long getEntriesAfter()
    {
        return entriesAfter;
    }

    public long getSizeAfter()
    {
        return sizeAfter;
    }

    /**
     * Fields that are never set keep Java defaults: 0 for the numbers and null for storageName.
     */
    public static class Builder
    {

        private int operation;

        private String storageName;

        private int storageVersion;

        private long entriesBefore;

        private long sizeBefore;

        private long entriesAfter;

        private long sizeAfter;

        public Builder setOperation(int operation)
        {
            this.operation = operation;
            return this;
        }

        public Builder setStorageName(String storageName)
        {
            this.storageName = storageName;
            return this;
        }

        public Builder setStorageVersion(int storageVersion)
        {
            this.storageVersion = storageVersion;
            return this;
        }

        public Builder setEntriesBefore(long entriesBefore)
        {
            this.entriesBefore = entriesBefore;
            return this;
        }

        public Builder setSizeBefore(long sizeBefore)
        {
            this.sizeBefore = sizeBefore;
            return this;
        }

        public Builder setEntriesAfter(long entriesAfter)
        {
            this.entriesAfter = entriesAfter;
            return this;
        }

        public Builder setSizeAfter(long sizeAfter)
        {
            this.sizeAfter = sizeAfter;
            return this;
        }

        /**
         * Each call makes a new object, so one builder can produce several records that share the
         * values set so far.
         */
        public StorageOperation build()
        {
            return new StorageOperation(this);
        }
    }
}
