/*
 * Exercises the DB singleton over Realm under Robolectric: each test resets the singleton, gets a
 * new one from init, then saves User, SpinnerPos or Note rows and checks counts, lookups, the next
 * free key and deletion. The tests pin down that saves replace rows by primary key and that reads
 * return detached copies. They also check that logout clears SpinnerPos while keeping User, and
 * that keyless rows need saveObjectNonKey.
 */
package com.selvazo.itop.adv.db;

import com.selvazo.itop.adv.obj.SpinnerPos;
import com.selvazo.itop.adv.obj.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBTest {

    /**
     * Test-only row without a primary key, with the "position" field deleteByPosition queries.
     */
    public static class Note extends RealmObject {
        int id;
        int position;

        /**
         * Realm model classes need a public no-argument constructor.
         */
        public Note() {
        }

        Note(int id, int position) {
            this.id = id;
            this.position = position;
        }
    }

    private DB db;

    @Before
    public void setUp() throws Exception {
        // Realm must be initialised with the application before DB.init opens it.
        Realm.init(RuntimeEnvironment.getApplication());
        Field instance = DB.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = DB.init();
    }

    private static User user(int id, String email, Integer apiHttp) {
        User user = new User();
        user.setId(id);
        user.setEmail(email);
        user.setApiHttp(apiHttp);
        return user;
    }

    private static SpinnerPos spinnerPos(int id, int pos) {
        SpinnerPos spinnerPos = new SpinnerPos();
        spinnerPos.setId(id);
        spinnerPos.setPos_spinner(pos);
        return spinnerPos;
    }

    @Test
    public void emptyStore() {
        assertSame(db, DB.init());
        assertSame(db, DB.getInstance());
        assertFalse(db.isExist(User.class));
        assertEquals(0, db.dataSize(User.class));
        // An empty table gives 1 as the next key. With ids 3 and 7 stored, as in the next test, it
        // gives 8, one past the highest.
        assertEquals(1, db.getKeyById(User.class));
        assertTrue(db.findAll(User.class).isEmpty());
        assertNull(db.find(User.class));
    }

    @Test
    public void saveReplacesByKeyAndFindsReturnCopies() {
        db.saveObject(user(3, "old@x.com", 200));
        User again = user(3, "new@x.com", 200);
        db.saveObject(again);
        // Changing the object after saving does not reach the store, as the find below shows.
        again.setEmail("not saved");
        db.saveObject(user(7, "other@x.com", 500));

        assertEquals(2, db.dataSize(User.class));
        assertEquals("new@x.com", db.find(User.class).getEmail());
        assertEquals(8, db.getKeyById(User.class));
        assertEquals(Integer.valueOf(7), db.find(User.class, "apiHttp", 500).getId());
        assertEquals("new@x.com", db.findDataTask(User.class, 3).getEmail());
        assertNull(db.find(User.class, "apiHttp", 404));
        assertNull(db.findDataTask(User.class, 5));
        assertEquals(1, db.dataSize(User.class, "email", "other@x.com"));
        assertEquals(0, db.dataSize(User.class, "email", "none@x.com"));

        List<User> all = db.findAll(User.class);
        assertEquals(2, all.size());
        assertEquals(Integer.valueOf(3), all.get(0).getId());
        assertEquals(Integer.valueOf(7), all.get(1).getId());
        // Edits to returned objects stay local, so the following find still reads the saved email.
        all.get(0).setEmail("edited");
        db.find(User.class).setEmail("edited");
        assertEquals("new@x.com", db.find(User.class).getEmail());
    }

    @Test
    public void deletesAndLogout() {
        db.saveObject(user(3, "a@x.com", 200));
        db.saveObject(user(7, "b@x.com", 200));
        // The list repeats key 1, so its last entry, position 6, replaces the first and two rows
        // remain.
        db.saveObject(Arrays.asList(spinnerPos(1, 4), spinnerPos(2, 5), spinnerPos(1, 6)));
        assertEquals(2, db.dataSize(SpinnerPos.class));
        assertEquals(6, db.find(SpinnerPos.class).getPos_spinner());

        // Deleting an id that is not stored leaves the table unchanged.
        db.deleteById(User.class, 42);
        assertEquals(2, db.dataSize(User.class));
        db.deleteById(User.class, 7);
        assertEquals(1, db.dataSize(User.class));
        // With only id 3 left, the next key is 3 + 1 = 4.
        assertEquals(4, db.getKeyById(User.class));

        db.logout();
        assertFalse(db.isExist(SpinnerPos.class));
        assertTrue(db.isExist(User.class));

        db.delete(User.class);
        assertFalse(db.isExist(User.class));
    }

    @Test
    public void rowsWithoutPrimaryKey() {
        // Keyless saves keep duplicates, so two equal notes and a third make three rows.
        db.saveObjectNonKey(new Note(1, 10));
        db.saveObjectNonKey(new Note(1, 10));
        db.saveObjectNonKey(new Note(2, 11));
        assertEquals(3, db.dataSize(Note.class));

        db.deleteByPosition(Note.class, 99);
        assertEquals(3, db.dataSize(Note.class));
        // Two rows hold position 10, yet only one is removed, taking the count from 3 to 2.
        db.deleteByPosition(Note.class, 10);
        assertEquals(2, db.dataSize(Note.class));
        // deleteById also works on the keyless class and removes the note with id 2.
        db.deleteById(Note.class, 2);
        assertEquals(1, db.dataSize(Note.class));

        try {
            // saveObject rejects a class without a primary key with IllegalArgumentException.
            db.saveObject(new Note(5, 5));
            fail("saveObject needs a primary key");
        } catch (IllegalArgumentException expected) {
        }
    }
}
