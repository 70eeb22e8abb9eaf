// Stand-in for the report server's API: a function, and the processor that records functions' use.
package com.fr.stable.fun;

public interface FunctionProcessor {
    int getId();

    void recordFunction(FunctionProcessor function);
}
