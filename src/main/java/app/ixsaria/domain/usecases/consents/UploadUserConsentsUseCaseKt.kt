package app.ixsaria.domain.usecases.consents
