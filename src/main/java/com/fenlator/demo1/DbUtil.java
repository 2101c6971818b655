/*
 * Opens an SQLite database under a name the caller chooses and, when that database is first
 * created, builds the single table infotbl and seeds it with zeroed passNum and money counters.
 * SQLiteOpenHelper calls onCreate the first time a connection is requested for a database that
 * does not yet exist, so the seeding runs once per database file.
 */
package com.fenlator.demo1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbUtil extends SQLiteOpenHelper {
	public DbUtil(Context context, String databaseName) {
		super(context, databaseName, null, 1);
	}
	/**
	 * The factory and version arguments are not passed on, so both constructors open version 1
	 * with the default cursor factory.
	 */
	public DbUtil(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, databaseName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except _id is declared not null with no default, so any later insert must
		// supply orderNum, model, passNum and money.
		db.execSQL("create table infotbl(_id integer primary key autoincrement,"
				+ "orderNum integer not null,"
				+ "model integer not null,"
				+ "passNum integer not null,"
				+ "money integer not null)");

		// one starting row for every orderNum and model pair
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,1,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,2,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,3,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,4,0,0)");
		
		// Each orderNum gets eight model values: 1 to 4, then 11, 22, 33 and 44.
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,11,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,22,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,33,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(4,44,0,0)");
		
		// The same eight models repeat for orderNum 5, 6 and 7, giving 4 × 8 = 32 rows, each
		// starting with passNum and money at 0.
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,1,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,2,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,3,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,4,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,11,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,22,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,33,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(5,44,0,0)");
		
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,1,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,2,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,3,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,4,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,11,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,22,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,33,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(6,44,0,0)");

		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,1,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,2,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,3,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,4,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,11,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,22,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,33,0,0)");
		db.execSQL("insert into infotbl(orderNum,model,passNum,money)values(7,44,0,0)");
	}

	/**
	 * Since the version passed up is always 1, an existing version-1 file never reaches this
	 * method, and the empty body leaves the table and its rows as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
