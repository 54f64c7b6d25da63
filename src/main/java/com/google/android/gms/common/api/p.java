package com.google.android.gms.common.api;

import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Members are overloaded by parameter type; a() and b() with r or t take callbacks and listeners.
 */
public interface p {
   ac a(ac call);

   i a(j key);

   Looper a();

   void a(r callbacks);

   void a(t listener);

   void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

   void b();

   void b(r callbacks);

   void b(t listener);

   void c();

   boolean d();

   boolean e();
}
