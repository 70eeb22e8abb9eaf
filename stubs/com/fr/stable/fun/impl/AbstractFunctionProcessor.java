// Stand-in for the report server's API: a function to be recorded, which records nothing itself.
package com.fr.stable.fun.impl;

import com.fr.stable.fun.FunctionProcessor;

public abstract class AbstractFunctionProcessor implements FunctionProcessor {
    public void recordFunction(FunctionProcessor function) {
    }
}
