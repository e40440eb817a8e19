// Stand-in for com.tonicartos.superslim.LinearSLM (library not served): the id of the one-column section layout.
package com.tonicartos.superslim;

public class LinearSLM {

    public static int ID = 1;
}
