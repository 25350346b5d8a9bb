// Stand-in for the myTarget SDK: the base of its ad objects, under the name that the SDK's native
// ad listener gives it.
package com.my.target.core.facades;

public abstract class b {
}
