/*
 * Copies a prepackaged SQLite database from the app's assets into the app's database directory,
 * opens it once, and reads and writes its Exercises, Workouts, ExWo, Categories and Reminder
 * tables. Construction follows a fixed order: derive the paths, compare the version stored in
 * default shared preferences (deleting the file on a mismatch and copying a fresh one if none is
 * present), then open the file through an SQLiteOpenHelper whose create and upgrade hooks do
 * nothing, so every table comes from the asset file. Workouts are linked to exercises by ExWo rows
 * keyed on WorkId and ExIndex. Deleting a workout also clears the per-workout "<workId>EX_IN_WO"
 * preferences that mark exercises as already added.
 */
package com.mobile.homeworkouts.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.mobile.homeworkouts.alarmfragment.model.AlarmItem;
import com.mobile.homeworkouts.navigation.item.Exercise;
import com.mobile.homeworkouts.navigation.item.Workout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ExerciseLoader {
    private Context context;
    /**
     * Shared instance; getInstance creates it on the first call only.
     */
    private static ExerciseLoader instance;
    private String packageName = "";
    /**
     * The constructor rebuilds this path from the context's database path.
     */
    private String databasesDir = "data/data/" + packageName + "/databases";

    private SQLiteDatabase database;
    private SQLiteOpenHelper openHelper;

    /**
     * Set by getWorkouts to the WorkId of the last row it reads, whether or not that row was in
     * range.
     */
    private int lastWorkId;
    String dbName;
    private String databasePath;
    /**
     * Compared with "db_version" in default preferences; a difference makes checkDbVersion delete
     * the local copy so it is copied again from assets.
     */
    public int dbVersion;

    private ExerciseLoader(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
//get packageName for create path name
        packageName = this.context.getPackageName();
        // Replaces the field initializer's path, which was built while packageName was still
        // empty.
        this.databasesDir = context.getDatabasePath(dbName).getParent();
        this.databasePath = databasesDir + "/" + this.dbName;
        // set new version database
        dbVersion = 1;
        // Must run before the helper opens the file. Since onCreate does nothing, opening first
        // would create an empty database file, and the copy would then be skipped because the file
        // exists.
        checkDbVersion(this.context, dbName);
        openHelper = new SQLiteOpenHelper(this.context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        openDatabase();
    }

    /**
     * The first caller's context and name fix the instance; arguments passed on later calls are
     * ignored.
     */
    public static ExerciseLoader getInstance(Context context, String databaseName) {
        if (instance == null) {
            instance = new ExerciseLoader(context, databaseName);
        }
        return instance;
    }

    /**
     * Checks the file at databasePath, which the constructor computes, rather than a path built
     * from the argument.
     */
    private boolean databaseExists(String dbName) {
        File dbFile = new File(databasePath);

        return dbFile.exists();
    }

    /**
     * Deleting on a version mismatch comes first, so the second existence check sees the file gone
     * and copies. Example: with dbVersion 1 and no stored value, the default 1 matches and the
     * file is kept; if dbVersion became 2, the file is deleted, copied again, and 2 is stored. The
     * version is written only after a copy attempt.
     */
    private void checkDbVersion(Context context, String dbName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // check if old database exit
        if (databaseExists(dbName)) {
            int oldDbVersion = preferences.getInt("db_version", 1);
            if (oldDbVersion != dbVersion) {
                boolean result = new File(databasePath).delete();
                if (!result) {
                    System.out.println("can not delete");
                }
            }
        }

        // check if old database doesn't exit, copy database from assets
        if (!databaseExists(dbName)) {
            copyDatabaseFromAssets();
            SharedPreferences.Editor editor = preferences.edit();
            // add last version of database
            editor.putInt("db_version", dbVersion);
            editor.commit();
        }
    }

    /**
     * Fixed language code 1, used by every Language filter and insert in this class.
     */
    private int getLanguage() {
        return 1;
    }

    private void openDatabase() {
        database = openHelper.getWritableDatabase();
    }

    /**
     * Streams the asset named dbName to databasePath in 1024-byte chunks. mkdir creates only the
     * last directory level. Any exception is printed and not rethrown, and checkDbVersion records
     * the version afterwards either way.
     */
    private void copyDatabaseFromAssets() {
        try {
            InputStream workoutIn = context.getAssets().open(dbName);
            //Copy the database from assets to path data/data

            File f = new File(databasesDir);
            if (!f.exists()) {
                f.mkdir();
            }
            OutputStream databaseOut = new FileOutputStream(databasePath);

            byte[] buffer = new byte[1024];

            int length;
            //copy database to data/data from assets
            while ((length = workoutIn.read(buffer)) > 0) {
                databaseOut.write(buffer, 0, length);
            }
            databaseOut.flush();
            databaseOut.close();
            workoutIn.close();
            Toast.makeText(context, "Copy complete", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If no row matches, reading the cursor throws, and the caught exception leaves the Exercise
     * with its default field values. The cursor is closed either way. This method never returns
     * null.
     */
    public Exercise getExercise(int index) {
        Exercise exercise = new Exercise();
        Cursor cursor = null;

        try {
            int language = getLanguage();
            // Only the row for the current language counts; the result of moveToFirst is not
            // checked, so a missing row surfaces as an exception from the getters.
            cursor = database.rawQuery("select * from Exercises where ExIndex =" + index + " AND Language = " + language, null);
            cursor.moveToFirst();
            exercise.name = cursor.getString(cursor.getColumnIndex("Name"));
            exercise.description = cursor.getString(cursor.getColumnIndex("Description"));
            exercise.image = cursor.getString(cursor.getColumnIndex("Image"));
            exercise.exIndex = cursor.getInt(cursor.getColumnIndex("ExIndex"));
            exercise.switchSide = cursor.getInt(cursor.getColumnIndex("Switch"));
            exercise.favorite = cursor.getInt(cursor.getColumnIndex("Favorite"));
            exercise.type = cursor.getInt(cursor.getColumnIndex("Type"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return exercise;
    }

    /**
     * Builds one AlarmItem per Reminder row, mapping columns t1 to t7 onto Sunday to Saturday.
     * Returns an empty list when the table is empty or a read fails.
     */
    public List<AlarmItem> getReminders() {
        List<AlarmItem> reminders = new ArrayList<>();
        try {

            Cursor cursor = database.rawQuery("select * from Reminder", null);
            if (cursor.moveToFirst()) {
                do {
                    AlarmItem reminder = new AlarmItem();
                    reminder.id = cursor.getInt(cursor.getColumnIndex("rmId"));
                    reminder.hour = cursor.getInt(cursor.getColumnIndex("hours"));
                    reminder.minute = cursor.getInt(cursor.getColumnIndex("minute"));
                    reminder.title = cursor.getString(cursor.getColumnIndex("title"));
                    // enabled comes from the "Alarm" preferences, not from the swOnOff column that
                    // addReminder writes.
                    reminder.enabled = isAlarmOn(context, reminder.id) ? 1 : 0;
                    reminder.repeat = cursor.getInt(cursor.getColumnIndex("isRepeat"));
                    reminder.sunday = cursor.getInt(cursor.getColumnIndex("t1"));
                    reminder.monday = cursor.getInt(cursor.getColumnIndex("t2"));
                    reminder.tuesday = cursor.getInt(cursor.getColumnIndex("t3"));
                    reminder.wednesday = cursor.getInt(cursor.getColumnIndex("t4"));
                    reminder.thursday = cursor.getInt(cursor.getColumnIndex("t5"));
                    reminder.friday = cursor.getInt(cursor.getColumnIndex("t6"));
                    reminder.saturday = cursor.getInt(cursor.getColumnIndex("t7"));

                    reminders.add(reminder);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return reminders;
    }

    /**
     * minId and maxId are inclusive bounds on WorkId. For example, (200, 299) keeps WorkIds
     * 200 to 299. Every row is still read.
     */
    public List<Workout> getWorkouts(int minId, int maxId) {
        List<Workout> workouts = new ArrayList<Workout>();
        int workId;
        try {
            int language = getLanguage();
            Cursor cursor = database.rawQuery("select * from Workouts where " +
                    "Language =" + language, null);
            // If there are no rows, the first getInt throws and the catch returns the empty list.
            cursor.moveToFirst();

            do {
                Workout workout = new Workout();
                workId = cursor.getInt(cursor.getColumnIndex("WorkId"));
                workout.id = workId;
                workout.name = cursor.getString(cursor.getColumnIndex("Name"));
                workout.icon = cursor.getString(cursor.getColumnIndex("Image"));
                workout.description = cursor.getString(cursor.getColumnIndex("Description"));
                workout.type = cursor.getInt(cursor.getColumnIndex("Type"));
                // Every row is built, but only those in range are kept.
                if (workId >= minId && workId <= maxId) {
                    workouts.add(workout);
                }
                lastWorkId = workId;
            } while (cursor.moveToNext());
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return workouts;
    }

    /**
     * Inserts a new link row with Break fixed at 10; there is no check for an existing pair, so
     * repeated calls add duplicate rows.
     */
    public void addExerciseToWorkout(int index, int time, int workId) {
        ContentValues values = new ContentValues();
        values.put("WorkId", workId);
        values.put("ExIndex", index);
        values.put("Time", time);
        values.put("Break", 10);
        database.insert("ExWo", null, values);
    }

    /**
     * Stores the workout under the current language code; the log tag and message only trace the
     * insert.
     */
    public void addWorkout(Workout workout) {
        ContentValues values = new ContentValues();
        values.put("WorkId", workout.getWorkId());
        values.put("Name", workout.getName());
        values.put("Image", workout.getImage());
        values.put("Description", workout.getDescription());
        values.put("Language", getLanguage());
        values.put("Type", workout.getType());
        database.insert("Workouts", null, values);
        Log.d("HEHEHAHA", "add workout"+ workout.id);
    }

    /**
     * Image is always reset to "ic_workout". The row is matched by the workId argument but gets
     * workout.getWorkId(), so the two can differ and the row is renumbered.
     */
    public void updateWorkout(Workout workout, int workId) {
        ContentValues values = new ContentValues();
        values.put("WorkId", workout.getWorkId());
        values.put("Name", workout.getName());
        values.put("Image", "ic_workout");
        values.put("Description", workout.getDescription());
        values.put("Language", getLanguage());
        values.put("Type", workout.getType());
        database.update("Workouts", values, "WorkId = " + workId, null);
    }

    /**
     * Writes swOnOff as well, but getReminders reads the enabled state from preferences instead.
     */
    public void addReminder(AlarmItem reminder) {
        ContentValues values = new ContentValues();
        values.put("rmId", reminder.id);
        values.put("hours", reminder.hour);
        values.put("minute", reminder.minute);
        values.put("title", reminder.title);
        values.put("isRepeat", reminder.repeat);
        values.put("swOnOff", reminder.enabled);
        values.put("t1", reminder.sunday);
        values.put("t2", reminder.monday);
        values.put("t3", reminder.tuesday);
        values.put("t4", reminder.wednesday);
        values.put("t5", reminder.thursday);
        values.put("t6", reminder.friday);
        values.put("t7", reminder.saturday);

        database.insert("Reminder", null, values);

    }

    /**
     * A reminder with no stored "STATUS_<rmId>" key counts as on.
     */
    public boolean isAlarmOn(Context context, int rmId) {
        SharedPreferences preferences = context.getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        boolean isOn = preferences.getBoolean("STATUS_" + rmId, true);
        return isOn;
    }

    /**
     * Scans Workouts for every language and returns the largest WorkId, never less than 200.
     * Example: a maximum of 150 gives 200, a maximum of 215 gives 215.
     */
    public int getMaxWorkId() {
        int workId = 0;
        Cursor cursor = database.rawQuery("select * from Workouts", null);
        cursor.moveToFirst();

        do {
            int pos = cursor.getInt(cursor.getColumnIndex("WorkId"));
            workId = pos > workId ? pos : workId;
        } while (cursor.moveToNext());
        cursor.close();

        return workId > 199 ? workId : 200;
    }

    /**
     * Categories rows map a CatId to ExIndex values; each index is then loaded with its own
     * getExercise query, in row order, so an index that appears twice yields two entries.
     */
    public List<Exercise> getExercisesInCategory(int catId) {
        List<Exercise> exercises = new ArrayList<Exercise>();
        ArrayList<Integer> exIndexs = new ArrayList<Integer>();
        try {
            // get exercises index of category
            Cursor cursor = database.rawQuery("select * from Categories where CatId =" + catId, null);

            if (cursor.moveToFirst()) {
                do {
                    int exIndex = cursor.getInt(cursor.getColumnIndex("ExIndex"));
                    exIndexs.add(exIndex);
                }
                while (cursor.moveToNext());

                for (int index : exIndexs) {
                    Exercise exercise = getExercise(index);
                    exercises.add(exercise);
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return exercises;
    }

    /**
     * Removes every ExWo row for this exercise and workout pair.
     */
    public void removeExerciseFromWorkout(int exIndex, int workId) {
        String whereClause = "WorkId = " + workId + " AND ExIndex = " + exIndex;
        database.delete("ExWo", whereClause, null);
    }

    /**
     * Rewrites Time and resets Break to 10 on the matching ExWo rows.
     */
    public void updateExerciseInWorkout(int exIndex, int time, int workId) {
        ContentValues values = new ContentValues();
        values.put("WorkId", workId);
        values.put("ExIndex", exIndex);
        values.put("Time", time);
        values.put("Break", 10);
        String whereClause = "ExIndex = " + exIndex + " AND WorkId = " + workId;

        database.update("ExWo", values, whereClause, null);
    }

    /**
     * Collects all ExWo slots first, then loads each exercise and overrides its time with the
     * slot's Time, keeping ExWo row order.
     */
    public ArrayList<Exercise> getExercisesInWorkout(int workId) {
        ArrayList<Exercise> exercises = new ArrayList<Exercise>();
        try {

            // get exercises index and time of workout
            List<ExerciseSlot> exSlot = new ArrayList<ExerciseSlot>();
            Cursor cursor = database.rawQuery("select * from ExWo where WorkId =" + workId, null);

            if (cursor.moveToFirst()) {
                do {
                    ExerciseSlot exerciseSlot = new ExerciseSlot();
                    exerciseSlot.exIndex = cursor.getInt(cursor.getColumnIndex("ExIndex"));
                    exerciseSlot.time = cursor.getInt(cursor.getColumnIndex("Time"));
                    exSlot.add(exerciseSlot);
                }
                while (cursor.moveToNext());

                // get exercise with detail time
                for (ExerciseSlot slot : exSlot) {
                    Exercise exercise = getExercise(slot.exIndex);
                    exercise.time = slot.time;
                    exercises.add(exercise);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exercises;
    }

    /**
     * Holds one ExWo row's index and time between the two passes of getExercisesInWorkout.
     */
    class ExerciseSlot {
        int exIndex;
        int time;
    }

    public void deleteReminder(int rmID) {
        String whereCase = "rmId = " + rmID;
        database.delete("Reminder", whereCase, null);
    }

    /**
     * Deletes only the current-language Workouts row, then all of the workout's ExWo rows and its
     * membership preferences.
     */
    public void deleteWorkout(int workId) {
        String whereClause = "WorkId = " + workId + " AND Language = " + getLanguage();
        database.delete("Workouts", whereClause, null);

        deleteWorkoutData(workId);
    }

    /**
     * Clears the same "<workId>EX_IN_WO" preferences file that WorkoutGridAdapter reads to show
     * the delete icon.
     */
    public void deleteWorkoutData(int workId) {
        String whereClause = "WorkId = " + workId;
        database.delete("ExWo", whereClause, null);
        SharedPreferences preferences = context.getSharedPreferences(workId + "EX_IN_WO", Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }
}
