// Stand-in for Firebase Realtime Database (stubs/, see README): a reference to a place in the database.
package com.google.firebase.database;

public class DatabaseReference {
}
