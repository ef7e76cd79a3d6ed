// Stand-in for Firebase (com.google.firebase.Firebase, not the real SDK): the receiver of the
// analytics and remoteConfig extensions; the Firebase backend is out of reach here.
package com.google.firebase

object Firebase
