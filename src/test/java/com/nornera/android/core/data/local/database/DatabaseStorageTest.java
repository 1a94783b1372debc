/*
 * Exercises DatabaseStorage on top of a LazyCloseSQLiteOpenHelper. Every storage call runs on one
 * worker thread, since a call on the main thread is rejected. Events go in as small maps tagged
 * with an integer type. dump reads them back grouped by type and empties the table, and trim cuts
 * them to a maximum count and reports a StorageOperation to the listener. Failures inside the
 * helper are handed to the error handler instead of being thrown, so tests assert on the collected
 * errors. Version upgrade, retrying a failed open and delayed closing of the connection are also
 * covered.
 */
package com.nornera.android.core.data.local.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import com.nornera.android.core.data.local.StorageEntry;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseStorageTest {
  /**
   * The application context gives every test the same files directory, where the database files
   * live.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * A single thread keeps storage calls in order and off the main thread. off() waits for each
   * call, so the test body stays sequential.
   */
  private final ExecutorService worker = Executors.newSingleThreadExecutor();
  private final List<Throwable> errors = new ArrayList<>();
  /**
   * Passed to each helper. It gathers whatever the helper reports, so a test can check the list
   * instead of catching exceptions.
   */
  private final Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
    public void uncaughtException(Thread thread, Throwable error) { errors.add(error); }
  };
  private final List<StorageOperation> operations = new ArrayList<>();

  /**
   * Every call builds a new helper on the same events.db file. Two storages made in one test
   * therefore share the file, and a higher version opens it as an upgrade.
   */
  private DatabaseStorage storage(int version, int maxEntries) {
    return new DatabaseStorage(new LazyCloseSQLiteOpenHelper(context, "events.db", null, version, handler),
      maxEntries, new DatabaseStorage.Listener() {
        public void onOperationPerformed(StorageOperation operation) { operations.add(operation); }
      });
  }

  /**
   * Runs the call on the worker and blocks for its result. An exception thrown inside comes back
   * wrapped in an ExecutionException.
   */
  private <T> T off(Callable<T> call) throws Exception { return worker.submit(call).get(); }

  /**
   * Returns insert's own boolean. The retry test shows that false is what a failed open yields.
   */
  private boolean insert(final DatabaseStorage storage, final int type, final String key, final int value) throws Exception {
    return off(new Callable<Boolean>() {
      public Boolean call() throws Exception {
        Thread.sleep(2); // distinct timestamps
        return storage.insert(type, Map.<String, Serializable>of(key, value));
      }
    });
  }

  private SparseArray<StorageEntry> dump(final DatabaseStorage storage) throws Exception {
    return off(new Callable<SparseArray<StorageEntry>>() {
      public SparseArray<StorageEntry> call() { return storage.dump(); }
    });
  }

  /**
   * Types 1 and 2 come back as separate entries keyed by type, with the values of each type in
   * insertion order. A second dump right after finds the table empty.
   */
  @Test public void dumpGroupsEventsByTypeAndEmptiesTheTable() throws Exception {
    DatabaseStorage storage = storage(1, 100);
    insert(storage, 1, "level", 1);
    insert(storage, 2, "coins", 50);
    insert(storage, 1, "level", 2);
    SparseArray<StorageEntry> events = dump(storage);
    assertEquals(List.of(Map.of("level", 1), Map.of("level", 2)), events.get(1).getValuesList());
    assertEquals(List.of(Map.of("coins", 50)), events.get(2).getValuesList());
    assertEquals(0, dump(storage).size());
  }

  /**
   * With a limit of 2 and four rows, trim keeps the newest two (n 3 and n 4). The listener gets
   * one operation carrying code 2, the storage name and version, and entry counts going from 4 to
   * 2. The sizes only have to be positive.
   */
  @Test public void trimDeletesTheOldestAndReportsBeforeAndAfter() throws Exception {
    final DatabaseStorage storage = storage(1, 2);
    for (int i = 1; i <= 4; i++) insert(storage, 1, "n", i);
    off(new Callable<Void>() {
      public Void call() { storage.trim(); return null; }
    });
    StorageOperation trim = operations.get(0);
    assertEquals(2, trim.getOperation());
    assertEquals("events.db", trim.getStorageName());
    assertEquals(1, trim.getStorageVersion());
    assertEquals(4, trim.getEntriesBefore());
    assertEquals(2, trim.getEntriesAfter());
    assertTrue(trim.getSizeBefore() > 0 && trim.getSizeAfter() > 0);
    assertEquals(List.of(Map.of("n", 3), Map.of("n", 4)), dump(storage).get(1).getValuesList());
  }

  /**
   * clean empties the table. A row written afterwards at version 1 must be gone once the file is
   * opened at version 2, so the upgrade starts from an empty table. No error may be reported at
   * any step.
   */
  @Test public void cleanEmptiesAndANewVersionRecreatesTheTable() throws Exception {
    final DatabaseStorage storage = storage(1, 100);
    insert(storage, 1, "n", 1);
    off(new Callable<Void>() {
      public Void call() { storage.clean(); return null; }
    });
    assertEquals(0, dump(storage).size());
    insert(storage, 1, "n", 2);
    DatabaseStorage upgraded = storage(2, 100);
    assertEquals(0, dump(upgraded).size());
    insert(upgraded, 1, "n", 3);
    assertEquals(List.of(Map.of("n", 3)), dump(upgraded).get(1).getValuesList());
    assertEquals(List.of(), errors);
  }

  /**
   * Called straight from the test's main thread, insert returns false and hands an
   * IllegalStateException to the handler instead of throwing. The row is never written.
   */
  @Test public void aCallOnTheMainThreadGoesToTheErrorHandler() throws Exception {
    DatabaseStorage storage = storage(1, 100);
    assertFalse(storage.insert(1, Map.<String, Serializable>of("n", 1)));
    assertTrue(errors.get(0) instanceof IllegalStateException);
    assertEquals(0, dump(storage).size());
  }

  /**
   * A plain file named events sits where the database folder should be, so opening
   * events/events.db fails and the first insert returns false. After the file is deleted, the next
   * insert opens the database again and succeeds, and only its row is stored.
   */
  @Test public void anOpenThatFailedIsTriedAgainByTheNextInsert() throws Exception {
    File folder = new File(context.getFilesDir(), "events");
    assertTrue(folder.createNewFile()); // a file stands where the database's folder goes
    DatabaseStorage storage = new DatabaseStorage(
      new LazyCloseSQLiteOpenHelper(context, folder + "/events.db", null, 1, handler), 100);
    assertFalse(insert(storage, 1, "n", 1));
    assertTrue(folder.delete());
    assertTrue(insert(storage, 1, "n", 2));
    assertEquals(List.of(Map.of("n", 2)), dump(storage).get(1).getValuesList());
  }

  /**
   * Opens and closes are counted against each other, and the delay is cut to one second. After two
   * opens and one close the connection outlives the delay. A third open and two more closes
   * balance the count, and only then is the connection closed after the delay.
   */
  @Test public void theConnectionClosesAfterTheDelayOnceEveryOpenIsMatched() throws Exception {
    final LazyCloseSQLiteOpenHelper helper = new LazyCloseSQLiteOpenHelper(context, "lazy.db", null, 1, handler) {
      @Override protected int getDelaySeconds() { return 1; }
    };
    final SQLiteDatabaseWrapper database = off(new Callable<SQLiteDatabaseWrapper>() {
      public SQLiteDatabaseWrapper call() throws Exception {
        SQLiteDatabaseWrapper database = helper.openDatabase();
        helper.openDatabase();
        helper.closeDatabase();
        // 1.5 s is longer than the one-second delay, so finding the database still open shows that
        // an unmatched open prevents the close.
        Thread.sleep(1500);
        assertTrue(database.isOpen());
        helper.openDatabase();
        helper.closeDatabase();
        helper.closeDatabase();
        assertTrue(database.isOpen());
        return database;
      }
    });
    // The closing call ran on the worker. Waiting 2.5 s gives the delayed close time to happen
    // before isOpen is read.
    Thread.sleep(2500);
    assertFalse(database.isOpen());
  }
}
