// Stand-in for Firebase Authentication (stubs/, see README): no registry here serves it; the app only holds a field of it.
package com.google.firebase.auth;

public class FirebaseAuth {
}
