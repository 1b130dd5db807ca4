// Stand-in for the maker's core library (com.brinemex.core), which is not in this repository.
package com.brinemex.core.graphics;

public interface IGraphicsSurface {
}
